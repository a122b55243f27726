/*
 * PIR setting for cap6. Its level is carried in a field named un_switch.
 */
package com.sc.api.platfrom.param;

/**
 * 移动灵敏度
 */
public class PirSettingParam extends DevParam {
    //值为0-4
    public int un_switch;

    @Override
    public String getCMDType() {
        return CMDType.PirSetting;
    }
}
