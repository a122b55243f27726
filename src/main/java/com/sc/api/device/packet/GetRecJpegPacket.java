/*
 * Mutable holder of a channel, a count and an int array of times.
 */
package com.sc.api.device.packet;

public class GetRecJpegPacket {
	public int channel;
	public int count;
	public int[] utcTime;
	
	public GetRecJpegPacket(){
		
	}
}
