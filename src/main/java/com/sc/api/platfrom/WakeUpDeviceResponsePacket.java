/*
 * Wake-up reply with its own DeviceId field, so a reply can be tied to the device it concerns.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * WakeUpDeviceRequestPacket 返回
 */
public class WakeUpDeviceResponsePacket extends ResponsePacket {
    public String DeviceId;         //设备id
    @Override
    public String getCommand() {
        return "WakeUpDeviceResponse";
    }
}
