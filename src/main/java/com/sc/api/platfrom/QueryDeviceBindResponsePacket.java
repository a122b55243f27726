/*
 * Reply to a bind query, giving the device SN and its integer BindStatus.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class QueryDeviceBindResponsePacket extends ResponsePacket {

    public String DeviceId;     // 设备SN号

    public int BindStatus; //	记录绑定成功与否 1 绑定成功 0 绑定失败

    @Override
    public String getCommand() {
        return "QueryDeviceBindResponse";
    }
}
