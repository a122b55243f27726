/*
 * Stand-in for ZXingLibrary (com.uuzuche.lib_zxing, not on Maven Central): the one call the app
 * makes. It keeps the screen's metrics, which the scanner's view would size itself by.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
