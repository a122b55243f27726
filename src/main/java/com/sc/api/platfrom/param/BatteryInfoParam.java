package com.sc.api.platfrom.param;

/**
 * 电量信息
 */
public class BatteryInfoParam extends DevParam {
    //query only regin 0-100,99: connect charge, 100:full
    public int battery_level;
    //query only regin 0:discharging, 1:charging
    public int charging;

    /**
     * Values are only queried; the device reports them and they are not sent as settings.
     */
    @Override
    public String getCMDType() {
        return CMDType.BatteryInfo;
    }
}
