/*
 * Sound-and-light alarm setting for cap40. un_switch turns it on, light and audio describe the two
 * outputs, and schedule limits when it runs. Each nested object is null until assigned and
 * implements Serializable.
 */
package com.sc.api.platfrom.param;

import java.io.Serializable;

/**
 * 声音报警设置
 */
public class SoundLightWarnSettingParam extends DevParam {
    /**
     * Times here are long, unlike the int times of the push and scene schedules. un_repeat is a
     * day bitmask.
     */
    public static class Schedule implements Serializable{
        // 开始秒数
        public long start_time;
        // 结束秒数
        public long end_time;
        // 一位表示默认当天,二位为周日，三位为周一，四位为周二，五位为周三，六位为周四，七位为周五，八位为周六
        public int un_repeat;
        // IPC是的0禁用，1使用,APP暂时写的1
        public int un_switch;
    }

    /**
     * Sound output: un_type picks a preset sound, and url names or describes it.
     */
    public static class Audio implements Serializable{
        // IPC是的0禁用，1使用,APP暂时写的0
        public int un_switch;
        // 1:警报器// 5:公鸡
        public int un_type;

        // 报警声音重复次数
        public int un_times;
        // 报警声音大小 1-10级别
        public int un_volume;
        // 报警声音名字或描述
        public String url;
    }

    /**
     * Light output, lasting un_duration seconds.
     */
    public static class Light implements Serializable {
        // IPC是的0禁用，1使用,APP暂时写的0
        public int un_switch;
        // 单位:秒
        public int un_duration;
    }

    //IPC是的0禁用，1使用,APP暂时写的0：表示关闭开关，1:表示打开开关
    public int un_switch;

    public Light light;
    public Audio audio;
    public Schedule schedule;

    @Override
    public String getCMDType() {
        return CMDType.SoundLightWarnSetting;
    }
}
