/*
 * Mutable holder of codec, duplex, sample, length and a data byte array.
 */
package com.sc.api.device.packet;

public class TalkDataPacket {
	public int nCodeType; 
	public int nFullduplex;
	public int nSample;
	public int dataLen;
	public byte[] aacData;
	
	public TalkDataPacket(){
		
	}
}
