/*
 * Notification, typed as a response, in which a device reports its DeviceId and a list of DevParam
 * entries.
 */
package com.sc.api.platfrom;

import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.DevParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备参数上报通知包
 */
public class DeviceParamReportNotifyPacket extends ResponsePacket {

    public String DeviceId;    // 设备ID

    /**
     * Initialised to an empty ArrayList, so a packet built without parameters holds an empty list,
     * not null.
     */
    public List<DevParam> devParams = new ArrayList<>();//Json 数组

    @Override
    public String getCommand() {
        return "DeviceParamReportNotify";
    }
}
