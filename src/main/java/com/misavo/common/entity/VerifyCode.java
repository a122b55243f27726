package com.misavo.common.entity;

/**
 * Plain holder for a verification-code request and the time it was started.
 */
public class VerifyCode {

    public String phoneCountryCode;
    public String userName;
    public int verifyWay;
    public long beginGetVerifyCodeTime;
}
