/*
 * Night vision setting for cap13, holding the current day/night value and an un_auto flag.
 */
package com.sc.api.platfrom.param;

/**
 * 夜视配置
 */
public class NightSettingParam extends DevParam {
    //当前白天黑夜值
    public int un_day_night;
    //白天:0, 夜晚:1
    public int un_auto;

    @Override
    public String getCMDType() {
        return CMDType.NightSetting;
    }
}
