/*
 * Reply to a get-parameters request. devParams holds one DevParam subclass per returned setting
 * and is null if never assigned.
 */
package com.sc.api.platfrom.param;

import com.sc.api.ResponsePacket;

import java.util.List;

/**
 * AppGetDeviceParamRequestPacket 返回
 */
public class AppGetDeviceParamResponsePacket extends ResponsePacket {
    @Override
    public String getCommand() {
        return "AppGetDeviceParamResponse";
    }

    public String DeviceId;
    //数组其中对象的DevParam和CMDType都不为空
    public List<DevParam> devParams;
}
