/*
 * Integer codes for audio detection sensitivity, from 0 (off) to 3.
 */
package com.misavo.common;

public class AudioDetectLevel {
    public static final int OFF = 0;
    public static final int LOW = 1;
    public static final int MIDDLE = 2;
    public static final int HEIGH = 3;
}
