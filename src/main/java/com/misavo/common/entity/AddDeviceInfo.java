/*
 * Shared mutable INSTANCE carries an in-progress device addition; release replaces it with a
 * fresh, empty one.
 */
package com.misavo.common.entity;

public class AddDeviceInfo {

    public String deviceID;

    public int deviceType;

    public AddType addType;

    public static AddDeviceInfo INSTANCE = new AddDeviceInfo();

    public enum AddType {
        A4G
    }

    private AddDeviceInfo() {
    }

    public static void release() {
        INSTANCE = new AddDeviceInfo();
    }
}
