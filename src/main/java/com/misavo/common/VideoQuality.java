/*
 * Selects the stream quality: 0 for HD, 1 for SD.
 */
package com.misavo.common;

public class VideoQuality {
    public static final int STREAM_HD = 0;//主码流
    public static final int STREAM_SD = 1;//次码流
}
