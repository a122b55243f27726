/*
 * Login reply returning the user name, a user token, access and refresh tokens, and the integers
 * EffectiveTime and RefreshTokenTime.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class LoginCGSAResponsePacket extends ResponsePacket {

    public String UserName;

    public String UserToken;

    public int EffectiveTime;


    public int RefreshTokenTime;

    public String RefreshToken;

    public String AccessToken;

    @Override
    public String getCommand() {
        return "LoginCGSAResponse";
    }
}
