/*
 * Reply to a bind result query, giving the outcome as the text ResultDescribe.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

public class QueryUserBindResultResponsePacket extends ResponsePacket {

    public String ResultDescribe; // 绑定结果描述

    @Override
    public String getCommand() {
        return "QueryUserBindResultResponse";
    }
}
