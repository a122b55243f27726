/*
 * Reply to a device bind, returning the bound device's SN in DeviceId.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 绑定设备响应包
 */
public class BindSmartDeviceResponsePacket extends ResponsePacket {

    public String DeviceId;     // 设备SN号

    @Override
    public String getCommand() {
        return "BindSmartDeviceResponse";
    }
}
