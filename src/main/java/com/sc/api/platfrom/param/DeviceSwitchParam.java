/*
 * Device on/off setting exchanged under CMDType DeviceSwitch, code cap24.
 */
package com.sc.api.platfrom.param;

/**
 * 设备开关
 */
public class DeviceSwitchParam extends DevParam {
    //0:关闭设备，1:打开设备
    public int device_switch;

    @Override
    public String getCMDType() {
        return CMDType.DeviceSwitch;
    }
}
