/*
 * Asks whether a newer version exists for the DeviceType string it carries.
 */
package com.sc.api.platfrom;

import com.sc.api.RequestPacket;

public class CheckNewerVerRequestPacket extends RequestPacket {

    public String DeviceType;

    @Override
    public String getCommand() {
        return "CheckNewerVerRequest";
    }
}
