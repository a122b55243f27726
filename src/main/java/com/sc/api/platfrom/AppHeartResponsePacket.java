/*
 * Heartbeat reply holding three public strings, CGSATime, SessionId and AccessToken, under the
 * command AppHeartResponse.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 心跳响应包
 */

public class AppHeartResponsePacket extends ResponsePacket {


    public String CGSATime;

    public String SessionId;

    public String AccessToken;

    @Override
    public String getCommand() {
        return "AppHeartResponse";
    }
}
