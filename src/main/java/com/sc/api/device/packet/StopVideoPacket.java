/*
 * Mutable holder of a channel and a stream type, both 0 by default.
 */
package com.sc.api.device.packet;

public class StopVideoPacket {
	public int channel;
	public int streamType;
	
	public StopVideoPacket(){
		
	}
}
