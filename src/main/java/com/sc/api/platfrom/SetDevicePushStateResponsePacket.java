/*
 * Reply to setting push switches, carrying nothing beyond its command name.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 设置设备推送状态响应包
 */
public class SetDevicePushStateResponsePacket extends ResponsePacket {

    @Override
    public String getCommand() {
        return "SetDevicePushStateResponse";
    }
}
