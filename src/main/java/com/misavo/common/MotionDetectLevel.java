/*
 * Motion sensitivity values: the lower the value, the more sensitive, and 100 means off.
 */
package com.misavo.common;

public class MotionDetectLevel {
    public static final int HEIGH = 30;
    public static final int MIDDEL = 60;
    public static final int LOW = 90;
    public static final int OFF = 100;
}
