/*
 * Resets a password with a verify code, sending the purpose type, user info, the code and the new
 * password under the command ModifyPasswordByVerifyRequest.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

public class ModifyPasswordByVerifyCodeRequestPacket extends RequestPacket {

    // 验证用途
    public int FindPasswordType;

    public String UserInfo; //用户信息

    public String VerifyCode; // 验证码

    public String NewPassword;

    // 命令
    public String getCommand() {
        return "ModifyPasswordByVerifyRequest";
    }

}
