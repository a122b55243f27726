/*
 * Requests the bind token that belongs to the single device named in DeviceId; no other fields are
 * sent.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 获取BindToken请求包
 */

public class GetBindTokenRequestPacket extends RequestPacket {

    /**
     * 设备号
     */
    public String DeviceId;



    @Override
    public String getCommand() {
        return "GetBindTokenRequest";
    }
}
