/*
 * Registration reply with no fields of its own, identified by the command name
 * UserRegisterResponse.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * UserRegisterRequestPacket 返回
 */
public class UserRegisterResponsePacket extends ResponsePacket {
    @Override
    public String getCommand() {
        return "UserRegisterResponse";
    }
}
