/*
 * Reply to a message delete; it adds no fields, only its command name DelPushMsgResponse.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 删除消息响应包
 */

public class DelPushMsgResponsePacket extends ResponsePacket {


    /**
     * 获取命令
     */
    @Override
    public String getCommand() {
        return "DelPushMsgResponse";
    }
}
