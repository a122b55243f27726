/*
 * Sends a pass-through control to the device in DeviceId: DeviceParam holds a command type, a
 * channel and a control value, sent under the command BypassParamRequest.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

/**
 * 发送透传参数
 */

public class PtzRequestPacket  extends  RequestPacket{

    public static class DeviceParam{
        public int CMDType;
        public int channel;
        public int control;
    }

    public DeviceParam DeviceParam;

    public String DeviceId;

    /**
     * 消息Command
     */
    @Override
    public String getCommand() {
        return "BypassParamRequest";
    }
}
