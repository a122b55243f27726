package com.misavo.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.sc.api.utils.Log;

/**
 * The app's access to the Aliyun file store (OSS SDK).
 */
public class OssUtil {
    static Context context;
    static int userType;

    public static void setOssData(Context context, int userType) {
        OssUtil.context = context.getApplicationContext();
        OssUtil.userType = userType;
        if (Log.debuggable) {
            OSSLog.enableLog();
        } else {
            OSSLog.disableLog();
        }
    }
}
