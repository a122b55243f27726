/*
 * Account-deletion request with no fields of its own, only a command name.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 销毁客户端账户
 */

public class DeleteAccountRequestPacket extends RequestPacket {

    @Override
    public String getCommand() {
        return "DeleteAccountRequest";
    }

}
