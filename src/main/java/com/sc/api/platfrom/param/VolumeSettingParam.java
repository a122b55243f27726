/*
 * Speaker volume for cap53, carried as a single int field.
 */
package com.sc.api.platfrom.param;

public class VolumeSettingParam extends DevParam {
    public int volume;
    @Override
    public String getCMDType() {
        return CMDType.VolumeSetting;
    }
}
