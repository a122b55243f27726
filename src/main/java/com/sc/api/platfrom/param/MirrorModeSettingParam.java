package com.sc.api.platfrom.param;

/**
 * 镜像模式配置
 * 0.关闭; 1.上下镜像; 2.左右镜像; 3.上下左右镜像;
 */
public class MirrorModeSettingParam extends DevParam {
    /**
     * Values 0 to 3; 3 applies the vertical and horizontal flips together.
     */
    public int mirror_mode;

    @Override
    public String getCMDType() {
        return CMDType.MirrorModeSetting;
    }
}
