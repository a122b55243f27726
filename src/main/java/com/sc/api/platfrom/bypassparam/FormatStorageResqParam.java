package com.sc.api.platfrom.bypassparam;

public class FormatStorageResqParam extends BypassParam {
    public int a_sd_status;
    public int a_total_size;        // sd 卡总空间 MB
    public int a_free_size;         // sd 卡可用空间 MB
    public int a_used_size;         // sd 卡已用空间 MB
    /**
     * Carries the same four SD fields as DevSdInfoRespParam, tagged with 0x03DC (988).
     */
    public FormatStorageResqParam(){
        super(BypassCMDType.FormatStorageResq);
    }
}
