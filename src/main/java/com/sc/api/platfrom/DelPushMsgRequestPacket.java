/*
 * Request to delete messages, built by filling public fields: the session, a list of device SNs,
 * explicit message ID and date pairs, a list of message types, a UTC begin and end range, a date
 * and an all-selected flag. SessionId starts as the four-character string "null", not Java null,
 * so that text is what the packet holds unless the caller overwrites it.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

import java.util.List;

/**
 * 删除消息，包含消息提醒表名消息ID和查询消息表
 */

public class DelPushMsgRequestPacket  extends RequestPacket{


    /**
     * SessionId
     */
    public String SessionId = "null";

    /**
     * 设备列表
     */
    public List<String> DeviceIdList;

    /**
     * 消息参数
     */
    public static class MsgParam{

        /**
         * 消息ID
         */
        public int MsgId;

        /**
         * 消息日期
         */
        public String MsgDate;

    }

    /**
     * 消息列表
     */
    public List<MsgParam> MsgParamList;

    /**
     * 消息类型
     */
    public List<Integer> MsgTypeList;

    /**
     * 删除的开始时间
     */
    public int UTCTimeBegin;

    /**
     * 删除的结束时间
     */
    public int UTCTimeEnd;

    /**
     * 日期时间
     */
    public String Date;

    /**
     * 是否全选
     */
    public int IsSelectAll;


    /**
     * 获取命令
     */
    @Override
    public String getCommand() {
        return "DelPushMsgRequest";
    }

}
