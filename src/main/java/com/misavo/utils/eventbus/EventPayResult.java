/*
 * Event holding a device ID, a result code and a service type. SIM and CLOUD are mutable static
 * ints with values 1 and 2.
 */
package com.misavo.utils.eventbus;

public class EventPayResult {
    public static int SIM=1;
    public static int CLOUD=2;

    public EventPayResult(){

    }

    public EventPayResult(String deviceId, int code, int serviceType) {
        this.deviceId = deviceId;
        this.code = code;
        this.serviceType=serviceType;
    }

    public String deviceId;

    public int code;
    public int serviceType;
}
