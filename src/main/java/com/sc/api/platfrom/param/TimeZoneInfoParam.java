/*
 * Time zone setting for cap12. Both fields count seconds, so for example 3600 means one hour.
 */
package com.sc.api.platfrom.param;

/**
 * 时区信息
 */
public class TimeZoneInfoParam extends DevParam {
    //设备支持的时区信息un_TimeZone的单位：秒
    public int un_TimeZone;
    //通知设备时区更改对应的秒
    public int AppTimeSec;

    @Override
    public String getCMDType() {
        return CMDType.TimeZoneInfo;
    }
}
