/*
 * Asks whether one device, given by its SN in DeviceId, is online right now.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 查询设备在线状态请求包
 */
public class QueryDeviceOnlineStatusRequestPacket extends RequestPacket {

    public String DeviceId;     // 设备SN号

    @Override
    public String getCommand() {
        return "QueryDeviceOnlineStatusRequest";
    }
}
