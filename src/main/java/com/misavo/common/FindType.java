/*
 * Codes for the account identifier used to look up an account.
 */
package com.misavo.common;

public class FindType {
    //邮箱
    public static final int EMAIL_ADDRESS = 2;
    //用户名
    public static final int USER_NAME = 1;
    //手机号码
    public static final int PHONE = 3;
}
