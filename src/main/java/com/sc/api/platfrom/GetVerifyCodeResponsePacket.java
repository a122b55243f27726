/*
 * Reply to a verify code request, adding no fields of its own.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class GetVerifyCodeResponsePacket extends ResponsePacket {

    @Override
    public String getCommand() {
        return "GetVerifyCodeResponse";
    }
}
