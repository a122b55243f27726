/*
 * Asks for the result of a user bind, identified only by a BindToken string.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

public class QueryUserBindResultRequestPacket extends RequestPacket {


    public String BindToken;

    /**
     *  命令
     */
    @Override
    public String getCommand() {
        return "QueryUserBindResultRequest";
    }

}
