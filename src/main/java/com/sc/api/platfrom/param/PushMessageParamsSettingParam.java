/*
 * Push notification settings for cap54: an interval, one switch per alarm type, and a Schedule
 * window. The field names match the cap54 JSON shown in CMDType.
 */
package com.sc.api.platfrom.param;

public class PushMessageParamsSettingParam extends DevParam {
    /**
     * In the cap54 example, end_time 86399 is 23:59:59, the last second of a day, and repeat 127
     * sets the seven low bits.
     */
    public static class Schedule {
        // 开始秒数
        public int start_time;
        // 结束秒数
        public int end_time;
        /**
         * 开启布防后保存的布防日期
         * 一位表示默认当天,二位为周日，三位为周一，四位为周二，五位为周三，六位为周四，七位为周五，八位为周六
         */
        public int repeat;
        /**
         * 0：表示关闭，1：表示打开
         */
        public int enable;
    }

    public int interval;
    public int sound_detection_switch;      //声音侦测
    public int motion_detection_switch;     //移动侦测
    public int pir_alarm_switch;            //红外报警
    public int cry_alarm_switch;            //哭声检测
    public int person_detection_switch;     //人体侦测
    public int temperature_alarm_switch;    //温度报警

    public Schedule schedule;

    @Override
    public String getCMDType() {
        return CMDType.PushMessageParamsSetting;
    }
}
