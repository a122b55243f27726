/*
 * Mutable request fields; unset ints stay 0 and psw stays null.
 */
package com.sc.api.device.packet;

/**
 * 打开视频流请求参数
 */
public class StartVideoPacket {
    public int channel;
    public int streamType;
    public int lTimeSeconds;
    public int lTimeZone;

    public String psw;
}
