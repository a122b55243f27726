/*
 * Human-tracking on/off setting sent or read under cap52.
 */
package com.sc.api.platfrom.param;

public class HumanTrackSettingParam extends DevParam{
    public int un_switch;   // 0：关闭 1：开启
    @Override
    public String getCMDType() {
        return CMDType.HumanTrackSetting;
    }
}
