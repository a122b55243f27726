/*
 * Preset list for cap7-1. Each PtzPreset has text, index, picture and a position that reuses
 * PtzPresetSelectedParam.PtzPosition, so both classes share one coordinate type.
 */
package com.sc.api.platfrom.param;

import java.util.List;

/**
 * 预设点参数
 */
public class PtzPresetParam extends DevParam {
    public static class PtzPreset {
        public String text;
        public int index;
        public String picture;
        public PtzPresetSelectedParam.PtzPosition position;
    }

    public List<PtzPreset> Preset;

    @Override
    public String getCMDType() {
        return CMDType.PtzPreset;
    }
}
