/*
 * Low-power mode setting for cap48. a_doorbell_lowpower holds the 0/1 value described above.
 */
package com.sc.api.platfrom.param;

/**
 * 低功耗模式
 * 0.关闭; 1.开启
 */

public class LowpowerModeSettingParam extends DevParam {
    public int a_doorbell_lowpower;

    @Override
    public String getCMDType() {
        return CMDType.LowpowerModeSetting;
    }
}
