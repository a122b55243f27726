/*
 * Sound detection setting for cap19, pairing an on/off switch with a three-level sensitivity from
 * 0 to 2.
 */
package com.sc.api.platfrom.param;

/**
 * 声音侦测开关
 */
public class SoundDetectionParam extends DevParam {
    //0:关闭声音侦测，1:打开声音侦测
    public int un_switch;
    //0:低灵敏度,1:中灵敏度,2:高灵敏度
    public int un_sensitivity;

    @Override
    public String getCMDType() {
        return CMDType.SoundDetection;
    }
}
