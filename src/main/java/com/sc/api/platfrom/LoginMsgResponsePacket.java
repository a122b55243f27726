/*
 * Reply to the message-system login, sent under the command LoginResponse with no fields.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 登陆后台
 */

public class LoginMsgResponsePacket extends ResponsePacket {


    /**
     * 获取命令
     */
    @Override
    public String getCommand() {
        return "LoginResponse";
    }
}
