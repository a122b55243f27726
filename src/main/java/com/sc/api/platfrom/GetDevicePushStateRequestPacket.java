/*
 * Requests per-device push switches for one phone, identified by UUID, terminal type, app ID and
 * push token. Terminal starts as "android" and SessionId as the empty string.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 获取设备推送状态请求包
 */
public class GetDevicePushStateRequestPacket extends RequestPacket {

    public String UUID;     // 手机唯一码，ios平台取IMEI, Android取MAC，其他由生产从新规划

    public String Terminal  ="android";  // 手机类型，Android / IOS, 区分大小写

    public String AppId;  // 应用编号

    public String Token; // 用于消息推送的鉴权令牌

    public String SessionId = "";

    @Override
    public String getCommand() {
        return "GetDevicePushStateRequest";
    }
}
