/*
 * Three-state switch codes: off, on and automatic.
 */
package com.misavo.common;

public class OnOff {
    public static final int Off = 0;
    public static final int On = 1;
    public static final int Auto = 2;
}
