/*
 * Status push, typed as a response, listing devices in DeviceStatus with each one's DeviceId and
 * integer Status.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;

import java.util.List;

/***
 * 实时上报状态包
 */
public class NotifyDeviceStatusPacket extends ResponsePacket {

    public static class DevStatus{
        public String DeviceId;
        public int Status;
    }

    public List<DevStatus>  DeviceStatus;

    @Override
    public String getCommand() {
        return "NotifyDeviceStatus";
    }
}
