package com.sc.api.platfrom.bypassparam;

// 设备SD卡状态
public class DevSdInfoRespParam extends BypassParam {
    public int a_sd_status;         // sd状态
    public int a_total_size;        // sd 卡总空间 MB
    public int a_free_size;         // sd 卡可用空间 MB
    public int a_used_size;         // sd 卡已用空间 MB

    /**
     * Fixes CMDType to the SD info response code, 0x03DA (986), so callers never set it by hand.
     */
    public DevSdInfoRespParam(){
        super(BypassCMDType.DevSdInfoResp);
    }
}
