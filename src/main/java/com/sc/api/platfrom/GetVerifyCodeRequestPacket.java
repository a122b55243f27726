package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

public class GetVerifyCodeRequestPacket extends RequestPacket {


    // 验证方式  0 – 用户名 1 – 手机号 2 – 邮箱
    public int VerifyWay;

    /**
     * The same value should be sent again in ModifyPasswordByVerifyCodeRequestPacket.
     */
    public int FindPasswordType; //	验证用途：0 为找回密码、1 为免密功能

    public String UserInfo; //用户信息

    public String MobileCN; //	手机国际代码
    // 命令
    public String getCommand() {
        // This override lacks @Override; the name must match the server's command.
        return "GetVerifyCodeRequest";
    }

}
