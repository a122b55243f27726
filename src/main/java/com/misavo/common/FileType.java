/*
 * File kind codes: 0 for video, 1 for JPEG picture.
 */
package com.misavo.common;

public class FileType {
    // 视频
    public static final int VIDEO = 0;
    // Jpeg图片
    public static final int PIC = 1;
}
