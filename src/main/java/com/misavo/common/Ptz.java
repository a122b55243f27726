/*
 * Pan-tilt command codes. Single moves use 0–3 and 6, and continuous moves use 38–41.
 */
package com.misavo.common;

public class Ptz {
    public static final int PTZ_STOP=0;
    public static final int PTZ_UP=1;
    public static final int PTZ_DOWN=2;
    public static final int PTZ_LEFT=3;
    /**
     * Right is 6, not 4, so the direction codes are not consecutive.
     */
    public static final int PTZ_RIGHT=6;

    public static final int PTZ_KEEP_UP=38;
    public static final int PTZ_KEEP_DOWN=39;
    public static final int PTZ_KEEP_LEFT=40;
    public static final int PTZ_KEEP_RIGHT=41;
}
