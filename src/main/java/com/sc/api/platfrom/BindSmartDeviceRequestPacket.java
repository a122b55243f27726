package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 绑定设备请求包
 */
public class BindSmartDeviceRequestPacket extends RequestPacket {

    public String UserName;        // 用户名

    public String DeviceId;        // 设备编号，即设备SN号

    public String DeviceName;    // 设备昵称，请输入UTF8 编码

    public String StreamUser;    // 码流扩展用户名，部分设备需要

    public String StreamPassword;  // 码流扩展密码，部分设备需要

    /**
     * Plain int, so it is sent as 0 when left unset.
     */
    public int DeviceType;         // SDKDEVICE_TYPE，参考sdk头文件
    /**
     * Defaults to 0, meaning non-personal, unless set before the request is sent.
     */
    public int DeviceOwner;        // 0/1,  0非个人 1个人 大陆版本根据实际用途传值赋值
    //    1为个人账号，可支持分享，个人账号下设备每台设备有绑定密码标签
//    0为非个人账号，非个人用户绑定的设备先不填写，后期企业版本支持，此时对应SetDeviceInfo设备开放能力
    public String AreaId; // 0 中国大陆 1 海外
    // 绑定命令
    public String getCommand() {
        // This override lacks @Override but still replaces the base getCommand.
        return "BindSmartDeviceRequest";
    }


}
