/*
 * Pass-through reply. Its payload field is named bypassParam, not DeviceParam as in the request
 * packet.
 */
package com.sc.api.platfrom.bypassparam;

import com.sc.api.ResponsePacket;

/**
 * 透传命令Response
 */
public class BypassParamResponsePacket extends ResponsePacket {
    public String DeviceId;
    public BypassParam bypassParam;
    @Override
    public String getCommand() {
        return "BypassParamResponse";
    }
}
