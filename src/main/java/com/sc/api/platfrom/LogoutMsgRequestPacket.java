/*
 * Logout request identifying the phone by UUID, terminal type, app ID and push token; Terminal
 * starts as "android".
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/***
 * 注销
 */

public class LogoutMsgRequestPacket extends RequestPacket {

    public String UUID; // 手机唯一码，ios平台取IMEI, Android取MAC，其他由生产从新规划

    public String Terminal  ="android";

    /**
     * Has no access modifier, so only code in this package can set it.
     */
    String SessionIdEx;

    public String AppId;  // 应用编号

    public String Token; // 消息推送鉴权令牌


    /***
     * 获取命令
     */
    @Override
    public String getCommand() {
        return "LogoutRequest";
    }
}
