/*
 * Shared keys for Intent extras and SharedPreferences entries, plus file suffixes and small
 * numeric codes. The application stores user info under SP_USER_INFO and passes the user name to
 * the login screen under EXTRA_USERNAME.
 */
package com.misavo.common;

public class Contact {
    public final static String DEVICE_NAME = "DEVICE_NAME";
    public final static String FILE_PATH = "FILE_PATH";
    public final static String IS_PHOTO = "IS_PHOTO";
    public final static String JPG = ".jpg";
    public final static String MP4 = ".mp4";
    public final static String DATE_STR = "DATE_STR";
    public final static String EXTRA_TYPE = "extra_type";
    public final static String EXTRA_VERIFY_CODE = "extra_verify_code";
    public final static String EXTRA_VERIFY_WAY = "extra_verify_way";
    public final static String EXTRA_COUNTRY = "extra_country";
    public final static String EXTRA_COUNTRY_CODE = "extra_country_code";
    public final static String EXTRA_USERNAME = "extra_username";
    public final static String EXTRA_URL = "extra_url";
    public final static String EXTRA_PUSH_INTERVAL = "extra_push_interval";
    public final static String EXTRA_BACK_MODE = "extra_back_mode";
    public final static String EXTRA_START_TIME = "extra_start_time";
    public final static String EXTRA_END_TIME = "extra_end_time";
    public final static String SP_SIGNUP_VERIFY_CODE = "sp_signup_verify_code";
    public final static String SP_FORGET_PSW_VERIFY_CODE = "sp_forget_psw_verify_code";
    public final static String SP_USER_POLICY = "sp_user_policy";
    public final static String SP_UUID = "sp_uuid";
    public final static String SP_USER_INFO = "sp_uer_info";
    /**
     * LANGUAGE_SET holds the user's chosen language, read at startup. DEFAULT_LANGUAGE is
     * rewritten on every launch with the system language code.
     */
    public final static String LANGUAGE_SET = "LANGUAGE_SET";
    public final static String DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE";
    /**
     * Not final and not assigned here, so it stays null until other code sets it.
     */
    public static String WEIXIN_APP_ID;
    public final static String PAY_RESULT_ACTION = "PAY_RESULT_ACTION";
    public final static String SOURCE = "SOURCE";
    public final static String EXTRA_PAGE_TITLE = "extra_page_title";
    public final static String EXTRA_CLOUD_INFO = "extra_cloud_info";
    public final static String EXTRA_PUSH_MSG = "extra_push_msg";
    public static final String EXTRA_SMS_ALARM = "extra_sms_alarm";
    public final static String EXTRA_PARAM = "extra_param";
    public final static String EXTRA_FILE_TYPE = "EXTRA_FILE_TYPE";
    public final static String SP_CELLULAR_DATA = "sp_cellular_data";

    public final static String SP_SORT_MODEL = "sp_sort_model";

    /**
     * Three sensitivity levels on a 0–100 scale: 0, 50 and 100.
     */
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MIDDLE = 50;
    public static final int LEVEL_HEIGHT = 100;

    public static final String EXTRA_DEVICE_ID = "extra_device_id";

    /**
     * File source codes: 1 for TF storage, 2 for cloud.
     */
    public static final int TYPE_TF = 1;
    public static final int TYPE_CLOUD = 2;

    /**
     * Detection kinds: 1 for motion, 2 for human.
     */
    public static final int HUMAN_DETECT = 2;
    public static final int MOTION_DETECT = 1;


}
