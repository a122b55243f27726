/*
 * Changes a device's attributes: for the device in DeviceId it sends a new nickname and the stream
 * user name and password.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 修改设备属性请求包
 */
public class ModifyDeviceAttrRequestPacket extends RequestPacket {

    public String DeviceId;      // 设备ID

    public String DeviceName;  // 设备昵称    请输入UTF8 编码

    public String StreamUser;    // 码流扩展用户名，部分设备需要

    public String StreamPassword;  // 码流扩展密码，部分设备需要

    @Override
    public String getCommand() {
        return "ModifyDeviceAttrRequest";
    }
}
