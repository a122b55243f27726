/*
 * Alarm recording length for cap17. un_duration is in seconds, for example 5 or 10.
 */
package com.sc.api.platfrom.param;

/**
 * 移动侦测报警时录制时长
 */
public class RecordDurationParam extends DevParam {
    public int un_duration;  //5S,10s 单位s

    @Override
    public String getCMDType() {
        return CMDType.RecordDuration;
    }
}
