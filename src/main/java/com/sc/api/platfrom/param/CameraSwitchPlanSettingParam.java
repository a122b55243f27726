/*
 * Scene-switch schedule for cap37. For example, repeat 127 with start_time 28800 and end_time
 * 64800 runs it daily from 08:00 to 18:00 once enable is 1.
 */
package com.sc.api.platfrom.param;

/**
 * 场景切换计划设置(实际使用)cap37
 */
public class CameraSwitchPlanSettingParam extends DevParam {
    //如果repeat=127,表示每天都要执行该计划:特定的每天不用repeat
    public int repeat;  //二进制码：1111111->7个1

    //该时间秒数，是从当天的零点开始算的
    public int start_time; //开始的秒数
    public int end_time; //结束的秒数

    //0:关闭切换场景计划, 1:打开切换场景计划
    public int enable = 0;

    @Override
    public String getCMDType() {
        return CMDType.CameraSwitchPlanSetting;
    }
}
