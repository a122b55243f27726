/*
 * Online status reply naming the device SN and its integer IsOnline flag.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 查询设备在线状态响应包
 */
public class QueryDeviceOnlineStatusResponsePacket extends ResponsePacket {

    public String DeviceId;     // 设备SN号

    public int IsOnline; // 0不在线,1在线

    @Override
    public String getCommand() {
        return "QueryDeviceOnlineStatusResponse";
    }
}
