/*
 * Selected preset for cap7, the same code as the deprecated PTZ constant. Active holds the chosen
 * PtzPosition and Privacy holds a flag.
 */
package com.sc.api.platfrom.param;

/**
 * 预设点设置选择,用于保持到设备中
 */
public class PtzPresetSelectedParam extends DevParam {
    public int Privacy;  //0:关闭

    public static class PtzPosition { //参考 PtzPreset内部类
        public int x; //水平 范围：0-360
        public int y; //纬度
    }

    public PtzPosition Active;

    @Override
    public String getCMDType() {
        return CMDType.PtzPresetSelected;
    }
}
