/*
 * SD card state for cap10. Its sizes use long and megabytes, unlike the int size fields of the
 * pass-through SD reply payloads.
 */
package com.sc.api.platfrom.param;

/**
 * SD卡信息
 */
public class SdCardInfoParam extends DevParam {
    //0:表示正常, 1:其他是不正常
    public int a_sd_status;
    //SD卡总空间M
    public long a_total_size;
    //SD卡可用空间M
    public long a_free_size;
    //SD卡已用空间M
    public long a_used_size;

    @Override
    public String getCMDType() {
        return CMDType.SdCardInfo;
    }
}
