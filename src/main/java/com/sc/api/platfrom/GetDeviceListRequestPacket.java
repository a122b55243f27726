/*
 * Requests the user's device list, sending a device SN in CurId.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 获取设备列表请求
 */

public class GetDeviceListRequestPacket  extends RequestPacket {

    /**
     * 当前ID
     */
    public String CurId; // 设备SN号


    @Override
    public String getCommand() {
        // The command sent is GetUserDeviceListExRequest, which differs from the class name.
        return "GetUserDeviceListExRequest";
    }


}
