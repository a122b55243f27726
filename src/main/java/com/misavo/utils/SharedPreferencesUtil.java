/*
 * Wraps one private preferences file. Values are written with apply, so each write reaches memory
 * at once and disk in the background. Objects are stored as JSON strings made by Gson.
 */
package com.misavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's settings, all in one SharedPreferences file; objects are kept as their JSON.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "misavo_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putObject(Context context, String key, Object value) {
        // A null object stores a null string, which removes the key, so getObject then returns
        // null.
        putString(context, key, value == null ? null : new Gson().toJson(value));
    }

    /**
     * null when nothing is saved under the key.
     */
    public static <T> T getObject(Context context, String key, Class<T> type) {
        String json = getString(context, key, null);
        // Parsed into the given class by a new Gson, so the type must be one that Gson can build
        // from the saved JSON.
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
