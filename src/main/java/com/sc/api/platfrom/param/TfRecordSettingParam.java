/*
 * Recording plan setting for cap63, holding only the manual_record_switch flag.
 */
package com.sc.api.platfrom.param;

/**
 * 录像计划
 */
public class TfRecordSettingParam extends DevParam {
    public int manual_record_switch;  // 是否使能0：不支持 1：支持

    @Override
    public String getCMDType() {
        return CMDType.TfRecordSetting;
    }
}
