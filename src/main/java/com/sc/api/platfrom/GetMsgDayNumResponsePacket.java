/*
 * Reply carrying DayNum, the integer message day count asked for by GetMsgDayNumRequest.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 获取消息天数响应包
 */

public class GetMsgDayNumResponsePacket extends ResponsePacket {

    /**
     * 消息天数
     */
    public int DayNum;

    @Override
    public String getCommand() {
        return "GetMsgDayNumResponse";
    }
}
