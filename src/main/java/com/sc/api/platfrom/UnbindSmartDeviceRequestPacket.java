/*
 * Unbinds a device from a user, sending the user name, the device SN and the integer DeviceOwner
 * flag under UnbindSmartDeviceRequest.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 解绑设备请求包
 */
public class UnbindSmartDeviceRequestPacket extends RequestPacket {

    public String UserName;        // 用户名

    public String DeviceId;        // 设备编号，即设备SN号

    public int DeviceOwner;        // 0/1,  0非个人 1个人 大陆版本根据实际用途传值赋值
    //    1为个人账号，可支持分享，个人账号下设备每台设备有绑定密码标签
//    0为非个人账号，非个人用户绑定的设备先不填写，后期企业版本支持，此时对应SetDeviceInfo设备开放能力
    // 解绑命令
    public String getCommand() {
        return "UnbindSmartDeviceRequest";
    }

}
