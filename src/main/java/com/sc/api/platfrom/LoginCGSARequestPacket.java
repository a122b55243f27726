/*
 * Login request sending the user name, password, integer user and protocol types, and MobileCN as
 * a string.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

public class LoginCGSARequestPacket extends RequestPacket {

    // 用户名
    public String UserName;

    // 用户密码
    public String Password;

    // 用户类型
    public int UserType;

    // 协议类型
    public int ProtocolType;

    public String MobileCN;


    @Override
    public String getCommand() {
        return "LoginCGSARequest";
    }

}
