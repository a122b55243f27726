/*
 * Mutable holder of type, time, partition index, channel and count fields.
 */
package com.sc.api.device.packet;

public class RecDayEventRefreshPacket {
    public int type;
    public int time;
    public int partionIndex;
    public int channel;
    public int count;
}
