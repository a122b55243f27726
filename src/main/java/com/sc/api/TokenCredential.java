/*
 * Plain holder for an app identifier, access and refresh tokens, their timing values and a user
 * name.
 */
package com.sc.api;

public class TokenCredential {
    public String appUUID;
    public String accessToken;
    public String refreshToken;
    public int effectiveTime;
    public int refreshTokenTime;
    public String userName;
}
