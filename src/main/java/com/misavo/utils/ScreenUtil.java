/*
 * Reads the screen size in pixels from the context's display metrics, and lets an activity's
 * layout extend under a transparent status bar.
 */
package com.misavo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Lets the screen's content reach under the status bar; StatusBarUtil.setPaddingSmart keeps
     * the top bar clear of it.
     */
    public static void fullScreen(Activity activity) {
        // The translucent flag is cleared so that setStatusBarColor takes effect, and the layout
        // flags keep the content drawn under the bar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }
}
