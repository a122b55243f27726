/*
 * Integer stream-kind codes 0 to 4: video, audio, both, recording and recording JPEG.
 */
package com.sc.api.device;

/**
 * 流类型
 */
public class StreamType {

    public static final int VIDEO       = 0x00;
    public static final int AUDIO       = 0x01;
    public static final int VIDEO_AUDIO = 0x02;

    public static final int STREAM_REC              = 0x03;
    public static final int STREAM_REC_JPEG         = 0x04;

}
