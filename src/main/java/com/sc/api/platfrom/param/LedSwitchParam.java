package com.sc.api.platfrom.param;

/**
 * 报警灯开关
 */
public class LedSwitchParam extends DevParam {
    //关闭灯 device_led_switch 为0, 开启对应为1
    public int device_led_switch;

    /**
     * Only 0 or 1 are meaningful for device_led_switch.
     */
    @Override
    public String getCMDType() {
        return CMDType.LedSwitch;
    }
}
