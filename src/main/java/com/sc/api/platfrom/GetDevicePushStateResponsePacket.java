/*
 * Reply listing push switch states: for the phone UUID, user and app, DeviceList holds a DeviceId
 * and an integer PushFlag per device.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

import java.util.List;

/**
 * 获取设备推送状态响应包
 */
public class GetDevicePushStateResponsePacket extends ResponsePacket {
    // 手机唯一码
    public String UUID;

    // 用户名
    public String UserName;

    // 应用编号
    public String AppId;

    /**
     * Also used as the list element type of SetDevicePushStateRequestPacket, so changing it
     * changes both messages.
     */
    public static class DevicePushStatus {

        // 设备ID
        public String DeviceId;

        // 推送开关
        public int PushFlag;
    }

    // 设备推送状态列表
    public List<DevicePushStatus> DeviceList;

    @Override
    public String getCommand() {
        return "GetDevicePushStateResponse";
    }
}
