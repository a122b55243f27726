/*
 * Reply to a password change request, carrying no fields beyond its command.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class ModifyUserPasswordResponsePacket extends ResponsePacket {

    @Override
    public String getCommand() {
        return "ModifyUserPasswordResponse";
    }
}
