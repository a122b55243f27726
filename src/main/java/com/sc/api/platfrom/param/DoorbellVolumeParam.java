package com.sc.api.platfrom.param;

/**
 * 门铃音量查询/设置
 */
public class DoorbellVolumeParam extends DevParam {
    //0:门铃来电关闭  1:门铃来电开启
    public int doorbell_ring_switch;
    //音量大小：0:静音 , 1: 低音量 ，2: 中音量 , 3:大音量
    public int volume_level;

    /**
     * volume_level runs 0 (mute) to 3 (loud).
     */
    @Override
    public String getCMDType() {
        return CMDType.DoorbellVolume;
    }
}
