package com.sc.api.platfrom.param;

import java.io.Serializable;

/**
 * 设备特性的抽象类
 * {@link SdCardInfoParam}
 * {@link CurrentWifiInfoParam}
 * {@link LedSwitchParam}
 * {@link DeviceSwitchParam}
 * {@link MicSwitchParam}
 * {@link DoorbellVolumeParam}
 * {@link NightSettingParam}
 * {@link PirSettingParam}
 * {@link MotionDetectionParam}
 */

public abstract class DevParam implements Serializable {
    //子类需要获取到该参数
    public abstract String getCMDType();
}
