package com.views.timescale.utils;

/**
 * The ruler's logger; it prints only while enabled.
 */
public class Log {
    /**
     * Off by default; e prints regardless.
     */
    public static boolean enabled;

    public static void i(String tag, String msg) {
        if (enabled) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
