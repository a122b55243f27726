/*
 * Maps a native device callback (request number, event code, result code, connection type, JSON
 * text) to a typed DevResult. EventType holds the integer event codes. parser switches on the
 * event code and picks either a DevResult subclass or a DevCmd for a generic DevResult. The chosen
 * constructor parses the JSON at once. Codes without a case yield null, so callers must check for
 * it. Only the connection cases pass conType on.
 */
package com.sc.api.device;

import com.sc.api.device.result.ConnectResult;
import com.sc.api.device.result.DevResult;
import com.sc.api.device.result.DevResult.DevCmd;
import com.sc.api.device.result.GetRecDayEventRefreshResult;
import com.sc.api.device.result.SetLocalStoreCfgResult;

public class ResultParser {
    
    /**
     * Codes fall into three ranges: 0–16 for connection and stream events, 100–143 for parameters
     * and records, and 954–955. Any two codes used as case labels in parser must differ, or the
     * switch will not compile.
     */
    public static class EventType {
        public static final int NETPRO_EVENT_CONN_SUCCESS = 0;
        public static final int NETPRO_EVENT_CONN_ERR = 1;
        public static final int NETPRO_EVENT_OPENSTREAM_RET = 2;
        public static final int NETPRO_EVENT_CLOSESTREAM_RET = 3;
        public static final int NETPRO_EVENT_REC_DOWNLOAD_RET = 4; 
        public static final int NETPRO_EVENT_REC_DOWNLOADING = 5;
        public static final int NETPRO_EVENT_REC_DOWNLOAD_SUCCESS = 6;
        public static final int NETPRO_EVENT_SET_STREAM = 7;
        public static final int NETPRO_EVENT_DEL_REC = 8;
        public static final int NETPRO_EVENT_TALK = 9;
        public static final int NETPRO_EVENT_TALK_SENDFILE_SUCCESS = 10;
        public static final int NETPRO_EVENT_LOSTCONNECTION = 11;
        public static final int NETPRO_EVENT_RET_DEVCHN_NUM = 12;
        public static final int NETPRO_EVENT_CREATE_REC_PLAYCHN = 13;
        public static final int NETPRO_PARAM_CTRLT_NVR_REC = 14;
        public static final int NETPRO_EVENT_GET_LIGHTSTATE = 15;
        public static final int NETPRO_EVENT_UPLOAD_AUDIOFILE = 16;

        public static final int NETPRO_PARAM_GET_ANDROIDALARM = 100;
        public static final int NETPRO_PARAM_GET_DEVCAP = 101;
        public static final int NETPRO_PARAM_GET_DEVINFO = 102;
        public static final int NETPRO_PARAM_GET_DEVPWD = 103;
        public static final int NETPRO_PARAM_SET_DEVPWD = 104;
        public static final int NETPRO_PARAM_PTZ = 105;
        public static final int NETPRO_PARAM_GET_STREAMQUALITY = 106;
        public static final int NETPRO_PARAM_SET_REC = 107;
        public static final int NETPRO_PARAM_GET_VIDEOMODE = 108;
        public static final int NETPRO_PARAM_SET_VIDEOMODE = 109;
        public static final int NETPRO_PARAM_GET_MOTIONDETECT = 110;
        public static final int NETPRO_PARAM_SET_MOTIONDETECT = 111;
        public static final int NETPRO_PARAM_GET_PIRDETECT = 112;
        public static final int NETPRO_PARAM_SET_PIRDETECT = 113;
        public static final int NETPRO_PARAM_SET_AUDIOALARM = 114;
        public static final int NETPRO_PARAM_GET_ALARMCONTROL = 115;
        public static final int NETPRO_PARAM_SET_ALARMCONTROL = 116;
        public static final int NETPRO_PARAM_GET_RECMONTHLIST = 117;
        public static final int NETPRO_PARAM_GET_RECLIST = 118;
        public static final int NETPRO_PARAM_GET_NVR_REC = 119;
        public static final int NETPRO_PARAM_GET_SDINFO = 120;
        public static final int NETPRO_PARAM_SET_SDFORMAT = 121;
        public static final int NETPRO_PARAM_GET_WIFIINFO = 122;
        public static final int NETPRO_PARAM_SET_WIFIINFO = 123;
        public static final int NETPRO_PARAM_GET_TEMPERATURE = 124;
        public static final int NETPRO_PARAM_SET_TEMPERATURE = 125;
        public static final int NETPRO_PARAM_GET_TIMEINFO = 126;
        public static final int NETPRO_PARAM_SET_TIMEINFO = 127;
        public static final int NETPRO_PARAM_SET_UPDATE = 128;
        public static final int NETPRO_PARAM_SET_LIGHT = 129;
        public static final int NETPRO_PARAM_GET_LIGHTTIME = 130;
        public static final int NETPRO_PARAM_SET_LIGHTTIME = 131;
        public static final int NETPRO_PARAM_DEV_RESET = 132;
        public static final int NETPRO_PARAM_SET_LOCAL_STORE_CFG = 135;
        public static final int NETPRO_PARAM_SET_LOCAL_STORE_STOP = 136;

        public static final int NETPRO_GET_REC_DAY_LIST = 139;
        public static final int NETPRO_GET_REC_DAY_EVENT_LIST = 140;
        public static final int NETPRO_GET_REC_DAY_EVENT_REFRESH = 141;
        public static final int NETPRO_PARAM_GET_REC_JPEG = 142;
        public static final int NETPRO_PARAM_REC_CTRL = 143;			//发送回放控制命令

        /**
         * Neither of these two codes has a case in parser, so both produce null.
         */
        public static final int IOTYPE_USER_IPCAM_GET_ALARM_RING_DATA_START = 954;
        public static final int IOTYPE_USER_IPCAM_GET_ALARM_RING_DATA_RESP = 955;

    }

    /**
     * reqNum is passed as the first DevResult argument and lands in its channel field, so
     * getChannel returns the request number. Example: eventType 2 with result 0 yields a DevResult
     * whose getDevCmd is startVideo, getResponseCode is 0 and getEventType is 2.
     */
    public static DevResult parser(int reqNum, int eventType, int result, int conType, String json) {
        // Stays null for every event code that has no case below.
        DevResult devResult = null;
        switch (eventType) {
            // Success and error share one branch; ConnectResult tells them apart by keeping the
            // event code as its status.
            case EventType.NETPRO_EVENT_CONN_SUCCESS:
            case EventType.NETPRO_EVENT_CONN_ERR:
            	devResult = new ConnectResult(reqNum, eventType, result, conType, json);
            	break;

            case EventType.NETPRO_EVENT_OPENSTREAM_RET:
            	// Generic results keep the JSON only as a raw string, because the base parserJson
            	// does nothing.
            	devResult = new DevResult(reqNum, DevCmd.startVideo, eventType, result, json);
            	break;

            case EventType.NETPRO_EVENT_CLOSESTREAM_RET:
            	devResult = new DevResult(reqNum, DevCmd.stopVideo, eventType, result, json);
            	break;

            case EventType.NETPRO_EVENT_SET_STREAM:
            	devResult = new DevResult(reqNum, DevCmd.setStreamQuality, eventType, result, json);
            	break;

            case EventType.NETPRO_EVENT_DEL_REC:
            	devResult = new DevResult(reqNum, DevCmd.deleteFileFromDev, eventType, result, json);
            	break;

            case EventType.NETPRO_EVENT_TALK:
            	devResult = new DevResult(reqNum, DevCmd.startTalk, eventType, result, json);
            	break;

            // Lost connection also builds a ConnectResult with conType, like the two connection
            // cases above.
            case EventType.NETPRO_EVENT_LOSTCONNECTION:
                devResult = new ConnectResult(reqNum, eventType, result, conType, json);
                break;

            case EventType.NETPRO_EVENT_CREATE_REC_PLAYCHN:
                devResult = new DevResult(reqNum, DevCmd.createRecPlayChn, eventType, result, json);
                break;

            case EventType.NETPRO_PARAM_DEV_RESET:
                devResult = new DevResult(reqNum, DevCmd.devReset, eventType, result, json);
                break;

            case EventType.NETPRO_PARAM_PTZ:
            	devResult = new DevResult(reqNum, DevCmd.ptz, eventType, result, json);
            	break;

            case EventType.NETPRO_PARAM_SET_LIGHT:
                devResult = new DevResult(reqNum, DevCmd.setLightSwitch, eventType, result, json);
                break;

            case EventType.NETPRO_PARAM_SET_LIGHTTIME:
                devResult = new DevResult(reqNum, DevCmd.setLightTime, eventType, result, json);
                break;

            case EventType.NETPRO_PARAM_REC_CTRL:
                devResult = new DevResult(reqNum, DevCmd.playRecordCtl, eventType, result, json);
                break;

            // Only this case and the next create subclasses that read typed fields out of the
            // JSON.
            case EventType.NETPRO_GET_REC_DAY_EVENT_REFRESH:
                devResult = new GetRecDayEventRefreshResult(reqNum, eventType, result, json);
                break;

            case EventType.NETPRO_PARAM_SET_LOCAL_STORE_CFG:
                devResult = new SetLocalStoreCfgResult(reqNum, eventType, result, json);
                break;
        }
        
        // Null for codes that have a constant but no case, e.g. 4, 5 or 100.
        return devResult;
    }
}
