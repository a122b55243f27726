/*
 * Motion detection setting for cap16. It combines switches, a sensitivity, region size and
 * start-offset fields, an algorithm type with a short threshold, and two lists.
 */
package com.sc.api.platfrom.param;

import java.util.List;

/**
 * 移动侦测
 */
public class MotionDetectionParam extends DevParam {
    // 移动侦测开关，0：关闭，1：开启
    public int un_enable;
    // 算法开关
    public int c_switch;
    // 移动侦测匹配区域数
    public int rect_x;
    public int rect_y;
    //移动侦测灵敏度
    public int c_sensitivity;

    public int un_height;
    public int un_width;
    public int un_mode;
    public int un_submode;
    public int un_start_y;
    public int un_start_x;

    public int e_algo_type;
    public short s_threshold;
    /**
     * Both lists are null until assigned.
     */
    public List<String> custom_time_period;
    public List<Integer> un_enable_str;

    @Override
    public String getCMDType() {
        return CMDType.MotionDetection;
    }
}
