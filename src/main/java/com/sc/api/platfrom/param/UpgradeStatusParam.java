package com.sc.api.platfrom.param;

/**
 * 硬件升级状态
 */
public class UpgradeStatusParam extends DevParam {
    // Upgrading
    public int upgrade_status;
    // 硬件升级进度百分比 (电池门铃信息升级进度值 代表升级中)
    public int upgrade_progress;
    // 电池门铃信息 ipc没有此值
    public int upgrade_item_type;

    /**
     * upgrade_item_type applies only to battery doorbells.
     */
    @Override
    public String getCMDType() {
        return CMDType.UpgradeStatus;
    }
}
