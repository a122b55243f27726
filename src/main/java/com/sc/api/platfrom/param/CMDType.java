package com.sc.api.platfrom.param;

/**
 * DevParam 里的CMDType 值
 */
public class CMDType {
    //1.设备视频质量设置     GetDeviceParamRsp的type:Full
    public static final String VideoQuality = "cap2";


    //2.设备PTZ属性信息   GetDeviceParamRsp的type:Full
    @Deprecated
    public static final String PTZ = "cap7";
    //2.设备PTZ预设点选择
    public static final String PtzPresetSelected = "cap7";

    //2.设备PTZ属性信息(目前处于APP端写死，不会返回)
    public static final String PtzPreset = "cap7-1";


    //3.夜视配置    GetDeviceParamRsp的type:Full
    public static final String NightSetting = "cap13";

    //4.时区信息     GetDeviceParamRsp的type:Full
    public static final String TimeZoneInfo = "cap12";

    //点灯模式   GetDeviceParamRsp的type:Full
    public static final String LightTimeSetting = "cap18";

    // 兰慕声
    public static final String LullabySetting = "cap20";

    // 兰慕声播放状态
    @Deprecated
    public static final String LullabyPlayStatus = "cap20-1";

    // 温度单位/预警配置查询/设置参数
    public static final String TemperatureSetting = "cap11";

    // 当前温度
    public static final String CurrentTemperature = "cap11-1";

    // 推送报警配置的前缀
    @Deprecated
    public static final String TemperaturePushSwitch = "cap11-xx";

    // 移动侦测报警配置，是否需要录像的前缀
    public static final String RecordDuration = "cap17";

    // 探测距离, 灵敏度
    public static final String PirSetting = "cap6";

    // SD 卡信息
    public static final String SdCardInfo = "cap10";

    // 移动侦测
    public static final String MotionDetection = "cap16";

    // 移动侦测推送开关
    @Deprecated
    public static final String MotionDetectionPushSwitch = "cap16-1";

    // 设备开关
    public static final String DeviceSwitch = "cap24";

    // led开关
    public static final String LedSwitch = "cap23";

    // 麦克风开关
    public static final String MicSwitch = "cap25";

    // 声音侦测
    public static final String SoundDetection = "cap19";

    // 声音侦测推送开关
    @Deprecated
    public static final String SoundDetectionPushSwitch = "cap19-1";

    // wifi 信息查询与设置
    @Deprecated
    public static final String WifiInfoList = "cap14-1";

    // 当前Wifi信息
    public static final String CurrentWifiInfo = "cap14";

    // 硬件升级状态
    @Deprecated
    public static final String UpgradeInfo = "cap43-1";

    // 硬件升级状态查询
    public static final String UpgradeStatus = "cap43";

    // format sd命令
    @Deprecated
    public static final String FormatSD = "cap10-1";

    // 哭声检测
    //前缀
    @Deprecated
    public static final String CryAlarmPushSwitch = "cap39-1";

    // 电池门铃信息电量显示 只读
    public static final String BatteryInfo = "cap29";

    // 门铃铃声查询/设置
    public static final String DoorbellVolume = "cap35";

    // 计划查询/设置
    @Deprecated
    public static final String PirPushSwitch = "cap6-1";

    // 门铃来电灯效查询/设置
    public static final String DoorbellLedSwitch = "cap45";

    // 切换场景
    public static final String CameraSwitchPlanSetting = "cap37";

    // 模式设置
    public static final String LowpowerModeSetting = "cap48";

    // 取消报警
    public static final String RemoveAlarm = "cap47";

    // 镜像设置  0关闭 1上下  2左右  3上下左右
    public static final String MirrorModeSetting = "cap32";

    // 恢复出厂设置
    public static final String ResetSetting = "cap41";

    // 声音报警设置
    public static final String SoundLightWarnSetting = "cap40";

    // 一键引流设置查询与设置
    public static final String OneClickDriveSetting = "cap40-1";

    // 异常移动侦测
    public static final String SmdAlarmSetting = "cap50";

    //忽略
    @Deprecated
    public static final String SmdAlarmPushSwitch = "cap50-1";

    // 目标跟随
    public static final String ObjTrackSetting = "cap51";

    // 人形跟踪
    public static final String HumanTrackSetting = "cap52";

    // 扬声器音量
    public static final String VolumeSetting = "cap53";

    // Push Param Begin
    /** cap54
     * 返回格式：
     * {
     *       "CMDType":"cap54",
     *       "interval":300,
     *       "sound_detection_switch":0,
     *       "motion_detection_switch":0,
     *       "pir_alarm_switch":0,
     *       "cry_alarm_switch":0,
     *       "person_detection_switch":0,
     *       "temperature_alarm_switch":0,
     *       "schedule":{
     *           "start_time":0,
     *           "end_time":86399,
     *           "repeat":127,
     *           "enable":0
     *       }
     * }
     */
    public static final String PushMessageParamsSetting = "cap54";
    // Push Param End

    // AI智能检测配置
    public static final String AIDetectSetting = "cap60";

    // 阴影计划
    public static final String ShadowPlanSetting = "cap65";

    // 库存产品的录像计划
    public static final String TfRecordSetting = "cap63";
}
