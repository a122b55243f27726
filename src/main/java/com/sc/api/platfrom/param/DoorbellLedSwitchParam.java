/*
 * Doorbell ring light setting for cap45. doorbell_led_switch takes 0 or 1.
 */
package com.sc.api.platfrom.param;

/**
 * 门铃灯效开关查询/设置
 */
public class DoorbellLedSwitchParam extends DevParam {
    //0:门铃来电关灯  1:门铃来电开灯
    public int doorbell_led_switch;

    @Override
    public String getCMDType() {
        return CMDType.DoorbellLedSwitch;
    }
}
