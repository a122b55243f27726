/*
 * Reply to an unbind request, returning the SN of the device that was unbound.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 解绑设备响应包
 */
public class UnbindSmartDeviceResponsePacket extends ResponsePacket {

    public String DeviceId;     // 设备SN号

    @Override
    public String getCommand() {
        return "UnbindSmartDeviceResponse";
    }
}
