/*
 * Creates and caches a per-install identifier, and hashes strings to MD5 hex. appUUID seeds the
 * hash with the app key, the current time and ten random UUIDs, hashes the seed with md5, and
 * stores the 32-character uppercase result in shared preferences so later calls return the same
 * value.
 */
package com.sc.api.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Utils {
    /**
     * The class-wide lock keeps two concurrent first calls from each storing a different
     * identifier.
     */
    public synchronized static String appUUID(Context context, String appKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPUUID_SDK", 0);
        String appUUID = sharedPreferences.getString("uuid", null);
        // Once a value is stored, appKey no longer affects the result.
        if (TextUtils.isEmpty(appUUID)) {
            StringBuffer buf = new StringBuffer();
            buf.append((new StringBuilder(String.valueOf(appKey))).append("_").append(System.currentTimeMillis()).toString());
            for (int i = 0; i < 10; i++) {
                buf.append(UUID.randomUUID().toString());
            }
            appUUID = md5(buf.toString());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("uuid", appUUID);
            edit.commit();
        }
        return appUUID;
    }

    public static String md5(String sourceStr) {
        String resultStr = new String();
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }
        md.update(sourceStr.getBytes());
        byte[] temp = md.digest();
        int i;
        for (i = 0; i < temp.length; i++) {
            int a = (temp[i]) & 0xff;
            // Bytes 0–15 yield one hex digit, so a zero is prepended to keep every byte two
            // characters wide; 0x0a becomes "0a", then "0A".
            if (a <= 15) {
                resultStr = (new StringBuilder(String.valueOf(resultStr))).append("0").toString();
            }
            resultStr = (new StringBuilder(String.valueOf(resultStr))).append(Integer.toHexString(a)).toString();
        }
        resultStr = resultStr.toUpperCase();
        return resultStr;
    }
}
