/*
 * Motion detection mode codes. They are not final, so other code can reassign them.
 */
package com.misavo.common;

public class MotionDetectMode {
    public static int MANUAL = 0;
    public static int AUTO = 1;
}
