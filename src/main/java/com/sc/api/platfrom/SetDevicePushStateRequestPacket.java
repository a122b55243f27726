/*
 * Sets push switches for one phone's devices, using
 * GetDevicePushStateResponsePacket.DevicePushStatus entries for the list. Unlike in the get
 * request, Terminal has no starting value and stays null unless set; SessionId starts as the empty
 * string.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

import java.util.List;

/**
 * 设置设备推送状态请求包
 */
public class SetDevicePushStateRequestPacket extends RequestPacket {

    public String UUID;     // 手机唯一码，ios平台取IMEI, Android取MAC，其他由生产从新规划

    public String Terminal;  // 手机类型，Android / IOS, 区分大小写

    public String AppId;  // 应用编号

    public String Token; // 用于消息推送的鉴权令牌

    public String SessionId = "";

    // 设备推送状态列表
    public List<GetDevicePushStateResponsePacket.DevicePushStatus> DeviceList;

    @Override
    public String getCommand() {
        return "SetDevicePushStateRequest";
    }
}
