/*
 * Object-tracking switch for cap51. un_switch holds its state.
 */
package com.sc.api.platfrom.param;

public class ObjTrackSettingParam extends DevParam {
    public int un_switch;

    @Override
    public String getCMDType() {
        return CMDType.ObjTrackSetting;
    }
}
