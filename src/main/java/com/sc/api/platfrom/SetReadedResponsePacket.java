/*
 * Reply to a mark-read request, with no fields of its own.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 设置消息已读响应包
 */

public class SetReadedResponsePacket extends ResponsePacket {


    @Override
    public String getCommand() {
        return "SetReadedResponse";
    }
}
