/*
 * Message list reply whose Msgs holds one Msg per message, with its ID, device, type, second
 * stamp, millisecond time, image URL, extension text, read flag and date.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

import java.util.List;

/**
 * 获取消息列表响应包
 */

public class GetMsgListResponsePacket extends ResponsePacket {


    /**
     * Each Msg's MsgId and MsgDate have the same types as the MsgParam pairs sent by the delete
     * and mark-read requests.
     */
    public static class Msg {

        /**
         * 消息ID
         */
        public int MsgId;

        /**
         * 设备ID
         */
        public String DeviceId;

        /**
         * 消息类型
         */
        public int Type;

        /**
         * 时间戳 s
         */
        public int Stamp;

        /**
         * 毫秒时间
         */
        public int Time;


        /**
         * 图片URL
         */
        public String Url;

        /**
         * 扩展消息
         */
        public String MsgExt;


        /**
         * 是否显示过
         */
        public int IsReaded;

        /**
         * 消息日期
         */
        public String MsgDate;

    }


    /**
     * 消息队列
     */
    public List<Msg> Msgs;

    @Override
    public String getCommand() {
        return "GetMsgListResponse";
    }
}
