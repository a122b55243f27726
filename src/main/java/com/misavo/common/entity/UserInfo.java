package com.misavo.common.entity;

/**
 * Plain holder for the logged-in user's token and identifiers.
 */
public class UserInfo {
    public String refreshToken;
    public String uuid;
    public String userName;
}
