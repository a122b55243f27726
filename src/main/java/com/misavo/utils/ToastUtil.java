/*
 * Shows a toast from either a string resource id or a plain string, with the duration the caller
 * chooses.
 */
package com.misavo.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToast(Context context, int text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
