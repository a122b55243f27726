/*
 * Sends setting changes for DeviceId. devParams starts as an empty list, so callers can add
 * DevParam subclasses directly, each naming its code through getCMDType.
 */
package com.sc.api.platfrom.param;

import com.sc.api.RequestPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 下发设备参数改变请求
 */
public class AppSetDeviceParamRequestPacket extends RequestPacket {
    @Override
    public String getCommand() {
        return "AppSetDeviceParamRequest";
    }

    public String DeviceId;
    //数组其中对象的DevParam和CMDType都不为空
    public List<DevParam> devParams = new ArrayList<DevParam>();
}
