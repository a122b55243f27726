/*
 * Abnormal motion setting for cap50 with nested regions: perms lists up to six Perms, each holding
 * pcnt and a list of Rect x/y points.
 */
package com.sc.api.platfrom.param;

import java.io.Serializable;
import java.util.List;

public class SmdAlarmSettingParam extends DevParam implements Serializable {  //异常移动侦测
    /**
     * Each nested class also implements Serializable.
     */
    public static class Rect implements Serializable {
        public int x;
        public int y;
    }

    public static class Perms implements Serializable {
        public int pcnt;
        public List<Rect> rect;
    }

    public int un_switch;//是否启用
    public int draw_frame;//是否启用区域检测
    public int un_sensitivity;//灵敏度
    public int permcnt;//区域数，最多6个
    public List<Perms> perms;//区域坐标


    @Override
    public String getCMDType() {
        return CMDType.SmdAlarmSetting;
    }
}
