/*
 * Image flip codes. HOR_VER (3) is HOR (1) plus VER (2), meaning both flips.
 */
package com.misavo.common;

public class MirrorMode {
    // 翻转状态
    public static final int NONE = 0;
    public static final int HOR = 1;
    public static final int VER = 2;
    public static final int HOR_VER = 3;
}
