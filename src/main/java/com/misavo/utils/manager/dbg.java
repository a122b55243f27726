package com.misavo.utils.manager;

import com.sc.api.utils.Log;

/**
 * The app's logger: d prints only in a debuggable build, D always.
 */
public class dbg {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * For messages wanted in release builds too.
     */
    public static void D(String tag, String msg) {
        Log.D(tag, msg);
    }
}
