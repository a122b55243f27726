/*
 * Asks for the users a device has been shared with, naming the device by DeviceId.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 获取分享用户列表请求包
 */

public class GetShareUserListRequestPacket extends RequestPacket {


    /**
     *  设备ID
     */
    public String DeviceId;

    @Override
    public String getCommand() {
        return "GetShareUserListRequest";
    }
}
