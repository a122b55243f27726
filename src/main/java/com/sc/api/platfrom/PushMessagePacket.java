package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 推送报警信息包
 */

public class PushMessagePacket  extends ResponsePacket {

    public static class MessageInfo{

        /**
         * Keys are lower case here, unlike the other packets.
         */
        public String devid;
        public String msg; //	String[64]	ALARM: 常规警告，SYSERROR：系统错误
        public String time; //	String[32]

        public int msgid; //	int
        public String msgext; //	String	 	消息扩展信息
        /**
         * Codes follow the list given in this comment.
         */
        public int type; //	0 报警 1 消息 2 视频 3 图片 4 录像 5 消息 6工单 7 异常断联7、通话：有新的与设备相关的呼叫通话记录
    }


    public String Date;
    public String Type;
    /**
     * This field is named Type2 but carries the MessageInfo object.
     */
    public MessageInfo Type2;


    /**
     * 消息Command
     */
    @Override
    public String getCommand() {
        // Arrives as a request from the server, so it is modelled as a response packet.
        return "PushMsgRequest";
    }
}
