/*
 * Asks whether a device, named by its SN in DeviceId, is bound.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 查询设备绑定请求包
 */
public class QueryDeviceBindRequestPacket extends RequestPacket {


    public String DeviceId;        // 设备编号，即设备SN号

    // 查询绑定命令
    public String getCommand() {
        return "QueryDeviceBindRequest";
    }


}
