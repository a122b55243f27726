/*
 * Microphone on/off setting exchanged under CMDType MicSwitch, code cap25.
 */
package com.sc.api.platfrom.param;

/**
 * 麦克风开关
 */
public class MicSwitchParam extends DevParam {
    //0:关闭话筒，1:打开话筒
    public int device_mic_switch;

    @Override
    public String getCMDType() {
        return CMDType.MicSwitch;
    }
}
