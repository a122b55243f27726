/*
 * Public mutable fields for a local-store configuration request, with no validation or defaults.
 */
package com.sc.api.device.packet;

/**
 *自定义本地存储地址
 */
public class LocalStoreCfgPacket {
    public String subDevId;
    public String psw;
    public int channel;
    public int type;
    public int utctime;
    public int duration;
    public int partionIndex;
}
