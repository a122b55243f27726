/*
 * Reply to a set-parameters request, adding only DeviceId to the inherited fields.
 */
package com.sc.api.platfrom.param;

import com.sc.api.ResponsePacket;

/**
 * AppSetDeviceParamRequestPacket 返回
 */
public class AppSetDeviceParamResponsePacket extends ResponsePacket {
    @Override
    public String getCommand() {
        return "AppSetDeviceParamResponse";
    }

    public String DeviceId;
}
