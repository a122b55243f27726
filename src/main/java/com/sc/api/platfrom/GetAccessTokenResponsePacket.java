/*
 * Token refresh reply carrying the user name, refresh token, new access token and an integer
 * EffectiveTime.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class GetAccessTokenResponsePacket extends ResponsePacket {

    public String UserName;

    public String RefreshToken;

    public int EffectiveTime;

    public String AccessToken;


    @Override
    public String getCommand() {
        return "GetAccessTokenResponse";
    }
}
