/*
 * Reply to an attribute change, returning the affected device's SN in DeviceId.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 修改设备属性响应包
 */
public class ModifyDeviceAttrResponsePacket extends ResponsePacket {

    public String DeviceId;     // 设备SN号

    @Override
    public String getCommand() {
        return "ModifyDeviceAttrResponse";
    }
}
