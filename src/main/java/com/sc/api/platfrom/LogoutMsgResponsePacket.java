/*
 * Reply to a logout request; it carries no fields, only the command LogoutResponse.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 注销返回消息
 */

public class LogoutMsgResponsePacket extends ResponsePacket {


    /***
     * 返回命令
     */
    @Override
    public String getCommand() {
        return "LogoutResponse";
    }
}
