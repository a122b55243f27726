/*
 * Base result for device commands. It holds the channel, the DevCmd it answers, the native result
 * code, the event code and the raw JSON. The constructor stores these, creates a Gson and then
 * calls the parserJson hook. The hook does nothing here; subclasses override it to read typed
 * fields out of the JSON. deviceId is not a constructor argument and is set afterwards through
 * setDeviceId.
 */
package com.sc.api.device.result;

import com.google.gson.Gson;

public class DevResult {
	
	/**
	 * Ordinals follow declaration order, so inserting or reordering constants changes ordinal()
	 * values and compareTo results. Each result sets one constant, chosen by ResultParser or fixed
	 * by a subclass constructor.
	 */
	public static enum DevCmd{
		connect,
		closeConnect,
		release,
		startVideo,
		startNvrVideo,
		stopVideo,
		stopNvrVideo,
		startAudio,
		stopAudio,
		startTalk,          // 对讲
		sendSpeakFile,
		sendTalkData,
		stopTalk,
		startRecPlay,    //开始回放声音和视频
		getStreamQuailty,
		setStreamQuality,
		ptz,
		getDevCapability,
		getDevTemperature,
		setDevTemperature,
		modifyStreamPsw,
		setStreamPsw,
		getStreamPsw,
		setClientType,
		upload,
		download,
		cancelDownloadFile,
		getFileForMonth,
		getFileForDay,
		deleteFileFromDev,
		getDevParamInfo,
		setDevRecord,
		setVideoMode,
		getTimeInfo,
		resetDevTime,
		setWifiInfo,
		getWifiInfo,
		getDevSdInfo,
		formatDevSdCard,
		getMotionDetect,
		setMotionDetect,
		getPirDetect,
		setPirDetect,
		getAudioDetect,
		setAudioDetect,
		setUpdate,    //设备更新
		cancelUpdate,
		getDevSwitch,   //获取设备开关(包括旋转、左右翻转、上下上下翻转)
		getAlarm,

		getDevInfo,

		setLightSwitch,
		startDevRing,
		stopDevRing,
		getDevRing,
		setDevRing,
		getLightTime,
		setLightTime,
		devReset,
		getLightState,
		setDevSwitch,
		setDevMicSwitch,
		setDevLedSwitch,
		setDevNightSwitch,
		getDevNightSwitch,
		setDevNtscPal,
		getDevWifiList,
		setLightTimeInfo,
		getLightTimeInfo,
		createDevChn,
		getDevChnNum,
		createRecPlayChn,
		closeRecPlayChn,
		recStreamCtrl,		//nvr录像回放流控制接口
		getNvrRecFile,		//获取nvr录像文件

		getDevRecordDuration,
		setDevRecordDuration,
		getBatteryLevel,
		getNetlinkSignal,
		checkDoorCamStatus,

		setHumidity,
		getHumidity,
		setDevWbgt,
		getDevWbgt,
		getTempHumWbgt,
		setTempHumWbgt,
		
		getAllRecordList,
		getAllAlarmList,
		getRefreshRecordList,
		getRefreshAlarmRecordList,
        setLocalStoreCfg,
        setLocalStoreStop,
        getRefreshOldestTime,
        
        setManualFeed,
        getManualFeed,
        getFeedRemain,
        setAutoFeedPlan,
        getAutoFeedPlan,
        setBowlSetting,
        getBowlSetting,
        setDeductWeight,
        setFeedCalibration,
        setBowlSwitch,
        addNewIotSensor,//添加传感器
        deleteIotSensor,
        setIotSensorState,
        getIotSensorState,
        
        setPrepareNewIotSensor,
        setCheckNewIotSensor,//检测传感器是否存在
       
        pairIotStrobeSiren,//镑码，给警号占配对100ms声音
        stopIotStrobeSiren,//失败之后发送100ms声音，关闭配对模式
        setIotStrobeSirenState,//设置警号声音、灯开关状态
        getIotStrobeSirenState,
        stopIotSensorAlarm,
        
        setTlightSwitch,
        getTlightSwitch,
        getTlightStatus,
        setVoiceOperatedSwitch,
        getVoiceOperatedSwitch,
        setTlightTime,
        getTlightTime,
        
        setProjectionLight,
        iotGetState,
        iotSetSwitch,
        iotSetTimeing,
        iotGetTimeing,
        iotSetCountDown,
        iotGetTimeingTotal,
        iotGetCountdown,
        iotSetReset,
        iotDelTimeing,
        iotValidTimeing,
        iotDelCountdown,
        setDeleteAllSensor,
		getStreamBitRateLevel,		// 码流配置，获取视频质量
		setStreamBitRateLevel,		// 码流配置，设置视频质量，包括清晰度和码率
		getCameraSigno,				// 码流配置，获取信号
		getSubCameraStatus,			// 码流配置，获取子设备状态
        setCryAlarmInfo,			// 设置宝宝啼哭报警
        getCryAlarmInfo,			// 获取宝宝啼哭报警
        setStillCamTime,			// 设置红外感应时间间隔
        getStillCamTime,			// 获取红外感应时间间隔
        setSnapDistance,			// 设置靠近抓拍时间间隔
        getSnapDistance,			// 获取靠近抓拍时间间隔
        setSoundLightAlarm,			// 声光报警开关
        getSoundLightAlarm,			// 声光报警获取
        getSoundLightAlarmManual,	// 声光报警手动功能拉取
        setChannelPirdetect,

        getChannelPirdetect,
        setDoorbellRingRemind,
        setDoorbellLedRemind,
        
        getSubDeviceInfo,
        setGatewayVolume, 			//网关设备
        getGatewayVolume,		 	//网关设备
        deleteDeviceRecordFileByTime,
//      终端单独添加子设备成功后通知给网关添加子设备成功推送
        addSubDeviceSuccessfulMsg,
        deleteSubDeviceSuccessfulMsg,

        setStationBells, 				//设置设备铃声
        setDoorbellLed,         		//常亮or跟随铃声闪烁
        setDoorbellDells,         		//夜间是否呼叫设置
        setDoorbellVolume,          	//设置音量大小
        setDoorbellRemoveAlarm,        	//防拆报警功能设置
		setDoorbellLowPower,        	//低电量报警设置
        setDoorbellPir,          		//人体红外室外探测功能设置
        setDoorbellPirSensitivity,   	//people detect sensitivity
        setDoorbellPirRecderuration, 	//探测到人后录像持续时间
        setDoorbellPirRecblank,      	//探测到人后绑定摄像机录像间隔时间
        setDoorbellBandwidth, //改变门铃码流
		getUpgradeInfo,       //查询是否有升级版本
		getUpgradeStatus,     //查询升级状态
		
		getSmdAlarm,
		setSmdAlarm,
		getSmdObjAlarm,
		setSmdObjAlarm,
		getHumanTracking,
		setHumanTracking,

		aiSetFaceBack,			// 给ai设备添加或者修改人脸信息
		aiStoreFaceImage,		// 向ai设备添加人脸图片
		aiGetRelationList,		// 获取ai设备关联列表
		aiGetEveryBody,			// 获取ai设备中的人员列表
		aiDeleteFace,			// 删除人员列表中某一个人
		
		setPushAlarmInterval,   //设置推送报警间隔时间
		getPushAlarmInterval,   //获取推送报警间隔时间
		
		getRecDayList,                      // 命令号139 获取历史录像月历信息   TF卡中
		getRecDayEventList,                 // 命令号140 获取指定天的日历事件列表
		getRecDayEventRefresh,              // 命令号141 刷新指定天的日历事件列表
		playRecordCtl,                      // 命令号143 录像回放控制 SUB_REC_CTRL
		
		openRecJpeg,                        //打开录像JPEG
		closeRecJpeg,                       //关闭录像JPEG
		getRecJpeg, 
		setAutoUpgrade,
		getAutoUpgrade,
		
		setSpeakerVolume,
		getSpeakerVolume,
		getStationBellsParam,
		getDoorbellBellsParam,
		setPushMessagesParams,
		getPushMessagesParams,
		getDeviceLogParam,// 获取设备日志多参数
		setDeviceLogParam, // 设置设备日志多参数

        getStorageStatus,
        setRecordStatus,
        getRecordStatus,

        getRecordHourList,
        getPtzPosition,
        keepAlive,
		localStorageLeave,//离家布防功能
	}

	/**
	 * Set from the first constructor argument. Results built by ResultParser store the request
	 * number here.
	 */
	protected int channel;//加通道号
	/**
	 * The command this result answers, exposed through getDevCmd.
	 */
	protected DevCmd platCmd;
	/**
	 * The native result argument; it stays separate from any result value a subclass parses from
	 * the JSON.
	 */
	protected int responseCode;
	protected int eventType;
	/**
	 * The raw JSON, kept as given (possibly null) and shown by toString.
	 */
	protected String mJson;
	/**
	 * The constructor never sets this, so it stays null until setDeviceId is called.
	 */
	protected String deviceId;
	
	/**
	 * Every subclass goes through this constructor, so parsing always happens during construction
	 * and never as a separate later call.
	 */
	public DevResult(int channel, DevCmd platCmd, int eventType, int result, String json){
		super();
		this.channel = channel;
		this.platCmd = platCmd;
		this.responseCode = result;
		this.eventType = eventType;
		this.mJson = json;
		// gson must be assigned before parserJson runs, because subclass overrides parse with it.
		// Moving this line below the call would leave gson null while they parse.
		this.gson = new Gson();
		// The overridable hook runs before the subclass constructor body and its field
		// initializers. A subclass field with an initializer would overwrite what parserJson set,
		// and fields assigned after super() are still unset here.
		parserJson(json);
	}
	public int getResponseCode(){
		return this.responseCode;
	}
	public DevCmd getDevCmd(){
		return platCmd;
	}
	public int getChannel(){
	    return this.channel;
	}
	public int getEventType(){
	    return this.eventType;
	}
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    public String getDeviceId(){
        return deviceId;
    }
    
    /**
     * One Gson per result instance, created in the constructor before parsing.
     */
    protected Gson gson;
	/**
	 * Does nothing by default, so generic results keep only mJson. Subclasses override this to
	 * fill their own fields.
	 */
	protected void parserJson(String json){
		
	}
	
	@Override
	public String toString() {
		// Leaves out channel and deviceId.
		return "DevResult [platCmd=" + platCmd + ", responseCode=" + responseCode + ", mJson=" + mJson + ", eventType=" + eventType + "]";
	}
}
