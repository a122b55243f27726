/*
 * Mutable holder of channel, stream type, time, time zone and password fields.
 */
package com.sc.api.device.packet;

public class OpenRecJpegPacket {
	public int channel;
	public int streamType;
	public int lTimeSeconds;
	public int lTimeZone;
	public String psw;
}
