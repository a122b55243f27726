/*
 * Changes the password by sending the old and new passwords; this packet includes no user name.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

public class ModifyUserPasswordRequestPacket extends RequestPacket {


    public String OldPassword;


    public String NewPassword;

    /***
     *  命令
     */
    @Override
    public String getCommand() {
        return "ModifyUserPasswordRequest";
    }

}
