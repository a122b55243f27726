/*
 * Marks messages as read, using the same selectors as DelPushMsgRequestPacket: the session, device
 * list, message ID and date pairs, types, a UTC range, a date and an all-selected flag. SessionId
 * starts as the text "null".
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

import java.util.List;

/**
 * 设置消息已读请求包
 */

public class SetReadedRequestPacket extends RequestPacket {


    /**
     * SessionId
     */
    public String SessionId = "null";

    /**
     * 设备列表
     */
    public List<String> DeviceIdList;

    /**
     * Declared apart from DelPushMsgRequestPacket.MsgParam, so the two types cannot be swapped
     * even though their fields match.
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
     * 开始时间
     */
    public int UTCTimeBegin;
    /**
     * 结束时间
     */
    public int UTCTimeEnd;
    /**
     * 日期
     */
    public String Date;
    /**
     * 是否全选
     */
    public int IsSelectAll;


    /**
     *  获取命令
     */
    @Override
    public String getCommand() {
        return "SetReadedRequest";
    }

}
