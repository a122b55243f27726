/*
 * Asks for a new access token by sending the user name with a refresh token.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 刷新acess token
 */

public class GetAccessTokenRequestPacket extends RequestPacket {

    public String UserName;

    public String RefreshToken;


    @Override
    public String getCommand() {
        return "GetAccessTokenRequest";
    }

}
