/*
 * Asks for the device named by DeviceId to be woken, under the command WakeUpDeviceRequest.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 唤醒设备请求
 */
public class WakeUpDeviceRequestPacket extends RequestPacket {
    public String DeviceId;         //设备id
    @Override
    public String getCommand() {
        return "WakeUpDeviceRequest";
    }
}
