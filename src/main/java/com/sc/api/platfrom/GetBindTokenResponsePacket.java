/*
 * Reply holding BindToken, the token issued for the requested SN; its own comment limits its use
 * to BLE devices.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 获取BindToken响应包
 */

public class GetBindTokenResponsePacket extends ResponsePacket {

    /**
     * SN码对应的token
     */
    public String BindToken; // 返回SN码参与鉴权的token,BLE设备有效


    @Override
    public String getCommand() {
        return "GetBindTokenResponse";
    }
}
