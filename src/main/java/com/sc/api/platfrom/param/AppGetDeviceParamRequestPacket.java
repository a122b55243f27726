/*
 * Asks for a device's settings. CMDTypeList starts empty, which per its note requests all
 * settings; adding codes such as cap16 narrows the query.
 */
package com.sc.api.platfrom.param;

import com.sc.api.RequestPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * App获取设备特性
 */
public class AppGetDeviceParamRequestPacket extends RequestPacket {
    @Override
    public String getCommand() {
        return "AppGetDeviceParamRequest";
    }

    public String DeviceId;
    //查询的参数列表为空时则返回所有参数
    public List<String> CMDTypeList = new ArrayList<>();//参考CMDType
}
