/*
 * Heartbeat request packet that carries a UUID string under the command AppHeartRequest.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 心跳请求包
 */

public class AppHeartRequestPacket extends RequestPacket {


    public String UUID;

    @Override
    public String getCommand() {
        return "AppHeartRequest";
    }
}
