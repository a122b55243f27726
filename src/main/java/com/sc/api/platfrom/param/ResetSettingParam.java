/*
 * Setting for cap41 with a daily schedule: repeat is a seven-day bitmask, start_time counts
 * seconds from midnight, and enable defaults to 0.
 */
package com.sc.api.platfrom.param;

import java.io.Serializable;

/**
 *   恢复出厂设置
 */

public class ResetSettingParam extends DevParam implements Serializable {
    //如果repeat=127,表示每天都要执行该计划:特定的每天不用repeat
    public int repeat;  //二进制码：1111111->7个1

    //该时间秒数，是从当天的零点开始算的
    public int start_time; //开始的秒数

    //0:关闭, 1:打开
    public int enable = 0;

    @Override
    public String getCMDType() {
        return CMDType.ResetSetting;
    }
}
