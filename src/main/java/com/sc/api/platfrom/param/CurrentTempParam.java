/*
 * Current temperature reading for cap11-1, kept separate from the cap11 temperature settings.
 */
package com.sc.api.platfrom.param;

/**
 * 当前温度
 */
public class CurrentTempParam extends DevParam {
    //当前温度值(F)
    public int temperature;

    @Override
    public String getCMDType() {
        return CMDType.CurrentTemperature;
    }
}
