/*
 * Turns the numbered cap fields of a device-list Cap block into named capability fields, which
 * Device reads, for example for its time zone type. Each field is set once, in the constructor.
 * With a null Cap every boolean stays false and every int stays 0. Several cap values feed both a
 * yes/no flag and a raw type field.
 */
package com.misavo.common.entity;

import com.sc.api.platfrom.GetDeviceListResponsePacket;

public class DeviceCapability {

    public boolean hasPir;//PIR
    /**
     * Raw cap7 value, not reduced to a flag.
     */
    public int ptzType;
    public boolean hasTemp;//温度
    public int timeZoneType;//时区
    public boolean hasNightVison;//夜视
    public int nightVisonType;//夜视类型
    public int ethernetType;//以太网
    public int motionType;//移动侦测
    public boolean isSupportRecord;//定时录像
    public boolean hasLightFlag;//补光灯
    public boolean hasVoiceDetection;//声音检测
    public boolean isSupportLullaby;//摇篮曲
    public int lullabyType;//摇篮曲类型
    public boolean hasBattery;//电池
    public boolean isSupportWakeOn;//支持休眠
    public boolean isSupportLedSw;//LED
    public boolean isSupportCamSw;//摄像头开关
    public int camSwitchType; //摄像头开关类型
    public boolean isSupportMicSw;//mic开关
    public boolean isSupportCloud;//云存储开关
    public int supportCloudType;//云存储类型
    public int supportTfType;// SDCard slot
    public boolean isSupportBatteryLevel;//电池电量
    public boolean isSupportNetlinkSignal;//网络信号强度
    public boolean isSupportAlexaSkills;//是否支持Alexa
    public boolean isSupportEhco;//是否支持Amazon Echo
    public boolean isSupportShow;//是否支持Amazon Show
    public boolean isSupportGoogleHome;//是否支持Google Home
    public int mirrorMode;//镜像翻转
    public boolean isSupportDoorbellRing;//是否支持门铃响声
    public boolean isSupportPirDistance;//是否支持PIR移动检测距离
    public boolean isSupportCameraSetting;//是否支持调节画面的亮度和对比度
    public boolean isSupportIotSensor;//是否支持传感器设备
    public int supportIotSensorTypes;//传感器支持子类型
    public boolean isSupportCryAlarm;//哭声检测
    public boolean isSupportWarnSoundLight;//声光报警
    public int warnSoundLight;//声光报警id
    public int devResetType;//设备重置方式
    public int doorbellBandwidth;//门铃带宽
    public boolean isSupDoorbellLed;//门铃红外LED灯
    public boolean isSupDoorbellRemoveAlarm;//门铃拆卸报警
    public boolean isSupDoorbellLowpower;//门铃低功耗
    public int smartMotionDetection;//智能移动侦测
    public int smartObjMotionDetection;//智能移动物体侦测
    public int humanMotionDetection;//人型移动侦测
    /**
     * Raw cap53 integer, not reduced to a flag.
     */
    public int isSupportSpeakerVolume;// 设备支持喇叭音量调节
    public int supportPushInterval;// push interval
    public int p2pEncryption;// P2P video encryption
    /**
     * Raw cap63 value.
     */
    public int recordAlarmAllType;

    public DeviceCapability(GetDeviceListResponsePacket.Cap cap) {
        if (cap != null) {
            // Flags tested with == 1 are false for any other value, including 2, while flags
            // tested with > 0 accept any positive value. So cap6 = 2 leaves hasPir false, but
            // cap13 = 2 sets hasNightVison true with nightVisonType 2.
            hasPir = cap.cap6 == 1;
            ptzType = cap.cap7;
            hasTemp = cap.cap11 == 1;
            timeZoneType = cap.cap12;
            hasNightVison = cap.cap13 > 0;
            nightVisonType = cap.cap13;
            ethernetType = cap.cap14;
            motionType = cap.cap16;
            isSupportRecord = cap.cap17 == 1;
            hasLightFlag = cap.cap18 == 1;
            hasVoiceDetection = cap.cap19 == 1;
            isSupportLullaby = cap.cap20 > 0;
            lullabyType = cap.cap20;
            hasBattery = cap.cap21 == 1;
            isSupportWakeOn = cap.cap22 == 1;
            isSupportLedSw = cap.cap23 == 1;
            // camSwitchType keeps the exact cap24 value, so callers can tell switch types apart,
            // while isSupportCamSw only says whether any exists.
            isSupportCamSw = cap.cap24 > 0;
            camSwitchType = cap.cap24;
            isSupportMicSw = cap.cap25 == 1;
            isSupportCloud = cap.cap26 > 0;
            supportCloudType = cap.cap26;
            supportTfType = cap.cap28;
            isSupportBatteryLevel = cap.cap29 == 1;
            isSupportNetlinkSignal = cap.cap30 == 1;
            // cap31 packs two assistants: 1 enables Alexa only, 2 Google Home only, 3 both; Echo
            // and Show just mirror the Alexa flag. Example: cap31 = 3 sets all four true, and
            // cap31 = 0 leaves all four false.
            isSupportAlexaSkills = cap.cap31 == 1 || cap.cap31 == 3;
            isSupportEhco = isSupportAlexaSkills;
            isSupportShow = isSupportAlexaSkills;
            isSupportGoogleHome = cap.cap31 == 2 || cap.cap31 == 3;
            mirrorMode = cap.cap32;
            isSupportDoorbellRing = cap.cap35 == 1;
            isSupportPirDistance = cap.cap36 == 1;
            isSupportCameraSetting = cap.cap37 == 1;
            // supportIotSensorTypes keeps the whole cap38 value; isSupportIotSensor is true for
            // any positive value.
            isSupportIotSensor = cap.cap38 > 0;
            supportIotSensorTypes = cap.cap38;
            isSupportCryAlarm = cap.cap39 == 1;
            isSupportWarnSoundLight = cap.cap40 > 0;
            warnSoundLight = cap.cap40;
            devResetType = cap.cap41;
            doorbellBandwidth = cap.cap42;
            // LED support counts any positive cap45, unlike the neighbouring doorbell flags, which
            // require exactly 1.
            isSupDoorbellLed = cap.cap45 > 0;
            isSupDoorbellRemoveAlarm = cap.cap47 == 1;
            isSupDoorbellLowpower = cap.cap48 == 1;
            // These and the remaining fields are copied raw, with no range check or conversion.
            smartMotionDetection = cap.cap50;
            smartObjMotionDetection = cap.cap51;
            humanMotionDetection = cap.cap52;
            isSupportSpeakerVolume = cap.cap53;
            supportPushInterval = cap.cap54;
            p2pEncryption = cap.cap55;
            recordAlarmAllType = cap.cap63;
        }
    }
}
