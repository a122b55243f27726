/*
 * Reply to account deletion, returning the user name and an integer bind status for that account.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

/**
 * 注销账户返回
 */

public class DeleteAccountResponsePacket extends ResponsePacket {


    /**
     *  用户名
     */
    public String UserName;

    /**
     * 绑定状态
     */
    public int BindStatus;

    @Override
    public String getCommand() {
        return "DeleteAccountResponse";
    }
}
