/*
 * Plain holder for one media frame: its bytes and their length, timestamp, frame number, channel,
 * key-frame flag, size, frame rate, quality and sample rate.
 */
package com.sc.api.device;

public class AvFrame {
	public int dataLen;
	public byte[] data;
	public int timeStamp;
	public int frameNo;
	public int channel;
	
	public boolean isKeyFrame;
	public int fps;
	public int width;
	public int heigth;
	public int quailty;
	public int sampleRate;
	/**
	 * toString prints every field except the data bytes.
	 */
	@Override
	public String toString() {
		return "AvFrame [dataLen=" + dataLen + ", timeStamp=" + timeStamp + ", frameNo=" + frameNo + ", channel="
				+ channel + ", isKeyFrame=" + isKeyFrame + ", fps=" + fps + ", width=" + width + ", heigth=" + heigth
				+ ", quailty=" + quailty + ", sampleRate=" + sampleRate + "]";
	}
	
}
