/*
 * Settings for cap40-1: how long one-click drive lasts and whether the light and audio outputs
 * take part.
 */
package com.sc.api.platfrom.param;

/**
 * 一键引流设置
 */
public class OneClickDriveSettingParam extends DevParam {
    public int un_duration;         // 引流时长
    public int un_light_switch;     // 灯光开关
    public int un_audio_switch;     // 音频开关

    @Override
    public String getCMDType() {
        return CMDType.OneClickDriveSetting;
    }
}
