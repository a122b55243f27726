/*
 * Reply to a verify-code password change, with no fields of its own.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class ModifyPasswordByVerifyCodeResponsePacket extends ResponsePacket {

    @Override
    public String getCommand() {
        return "ModifyPasswordByVerifyResponse";
    }
}
