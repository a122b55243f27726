package com.sc.api.utils;

/**
 * The SDK's logger. d and printJson print only while debuggable is set (BasicApi.init sets it);
 * D always prints.
 */
public class Log {
    public static boolean debuggable;

    public static void d(String tag, String msg) {
        if (debuggable) {
            android.util.Log.d(tag, msg);
        }
    }

    /**
     * D ignores debuggable, so it prints even before BasicApi.init runs.
     */
    public static void D(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    /**
     * The header and the JSON go out as one line.
     */
    public static void printJson(String tag, String json, String header) {
        if (debuggable) {
            android.util.Log.d(tag, header + ": " + json);
        }
    }
}
