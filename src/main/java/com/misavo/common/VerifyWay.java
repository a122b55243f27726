/*
 * Codes for why a verification code is requested.
 */
package com.misavo.common;

public class VerifyWay {
    //注册
    public static final int REGISTER = 1;
    //找回密码
    public static final int FORGET_PSW = 2;
}
