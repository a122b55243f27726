/*
 * Codes for the purpose of a live stream request.
 */
package com.misavo.common;

public class LiveStream {
    public static final int TYPE_PREVIEW_PIC = 0;
    public static final int TYPE_RECORD_CUT = 1;
    public static final int TYPE_LIVE_CALLBACK = 2;
}
