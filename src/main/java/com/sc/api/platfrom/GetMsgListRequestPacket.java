/*
 * Message list query that starts from a given MsgId and MsgDate, with Offset as the number of
 * messages passed at a time. The list can be narrowed by device SNs, message types, a UTC begin
 * and end range and a date. SessionId starts as the text "null".
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

import java.util.List;

/**
 * 获取消息列表请求包
 */

public class GetMsgListRequestPacket extends RequestPacket {

    /**
     *  消息开始ID
     */
    public int MsgId;


    /**
     * 消息开始日期
     */
    public String MsgDate;

    /**
     * SessionId
     */
    public String SessionId = "null";


    /**
     * 一次传递的消息数量
     */
    public int Offset;

    /**
     * 设备列表
     */
    public List<String> DeviceIdList;

    /**
     *  消息类型列表
     */
    public List<Integer> MsgTypeList;

    /**
     * UTCTimeBegin
     */
    public int UTCTimeBegin;

    /**
     * UTCTimeEnd
     */
    public int UTCTimeEnd;

    /**
     * Date
     */
    public String Date;


    /**
     * Command
     */
    @Override
    public String getCommand() {
        return "GetMsgListRequest";
    }
}
