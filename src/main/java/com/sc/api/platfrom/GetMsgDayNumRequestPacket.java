/*
 * Asks for the number of message days, sending only a SessionId that starts as the text "null".
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 获取消息天数请求包
 */

public class GetMsgDayNumRequestPacket extends RequestPacket {

    /**
     * SessionId
     */
    public String SessionId = "null";


    @Override
    public String getCommand() {
        return "GetMsgDayNumRequest";
    }
}
