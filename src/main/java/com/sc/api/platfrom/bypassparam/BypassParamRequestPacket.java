/*
 * Sends one BypassParam payload, whose CMDType code selects the pass-through command, to the
 * device DeviceId.
 */
package com.sc.api.platfrom.bypassparam;

import com.sc.api.RequestPacket;

/**
 * 透传命令Request
 */
public class BypassParamRequestPacket extends RequestPacket {
    public String DeviceId;
    public BypassParam DeviceParam;
    @Override
    public String getCommand() {
        return "BypassParamRequest";
    }
}
