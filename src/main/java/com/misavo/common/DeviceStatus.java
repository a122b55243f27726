/*
 * Integer codes for a device's state: offline, online or sleeping.
 */
package com.misavo.common;

/**
 * 设备状态
 */
public class DeviceStatus {
    public static final int OFFLINE = 0;
    public static final int ONLINE = 1;
    public static final int SLEEP = 2;
}
