/*
 * Sends info and debug messages to the Android log only when isPrint (false until set) and that
 * level's private flag are both true.
 */
package com.player.util;

import android.util.Log;

/**
 * Log代替类
 *
 */
public class LogUtil {

    public static boolean isPrint;
    private static boolean I = true;
    private static boolean D = true;

    public static void I(String tag, String message) {
        if (isPrint && I) {
            Log.i(tag, message);
        }
    }

    public static void D(String tag, String message) {
        if (isPrint && D) {
            Log.d(tag, message);
        }
    }
}
