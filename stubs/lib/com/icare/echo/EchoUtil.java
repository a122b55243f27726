/*
 * Stand-in for the vendor's echo-cancellation library com.icare.echo (native, not published):
 * the calls the app makes, without cancelling any echo.
 */
package com.icare.echo;

import android.content.Context;

public class EchoUtil {
    static Context context;

    public static void init(Context context) {
        EchoUtil.context = context.getApplicationContext();
    }
}
