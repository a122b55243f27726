/*
 * Writes debug and error messages to the Android log under tag "Utils" while isPrint stays true.
 */
package com.player.surface;

import android.util.Log;

public class Utils {
    private static final String TAG = "Utils";
    private static boolean isPrint = true;

    public static void LOGD(String string) {
        if (isPrint)
            Log.d(TAG, string);
    }
    public static void LOGE(String header, String error) {
        if (isPrint)
            Log.e(TAG, header + error);
    }
}
