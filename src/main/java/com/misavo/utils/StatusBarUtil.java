package com.misavo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class StatusBarUtil {

    /** The status bar's height, in pixels. */
    static int statusBarHeight(Context context) {
        // The system's dimension, looked up by name; 0 when it is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Pads the view at the top by the status bar's height, so that it starts below the bar on a
     * full-screen window.
     */
    public static void setPaddingSmart(Context context, View view) {
        // Adds to the top padding already there, so a second call pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Dark status bar icons on a light page (true), light ones on a dark page (false).
     */
    public static void darkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Changes only the light-status-bar flag and keeps the others. Call it after
        // ScreenUtil.fullScreen, which replaces all flags.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
