/*
 * Holds the platform, device and long-connection endpoints and a user type. BasicApi reads the
 * platform endpoint and user type on every request and the device endpoint after each credential
 * success, so set values before the first request; unset strings stay null.
 */
package com.sc.api;

public class BasicConfigureProvider {
    private String platformEndPoint;
    private String deviceEndPoint;
    private int userType;
    private String longConnectionEndPoint;

    public void setPlatformEndPoint(String platformEndPoint) {
        this.platformEndPoint = platformEndPoint;
    }

    public void setDeviceEndPoint(String deviceEndPoint) {
        this.deviceEndPoint = deviceEndPoint;
    }

    public void setLongConnectionEndPoint(String longConnectionEndPoint) {
        this.longConnectionEndPoint = longConnectionEndPoint;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPlatformEndPoint() {
        return platformEndPoint;
    }

    public String getDeviceEndPoint() {
        return deviceEndPoint;
    }

    public String getLongConnectionEndPoint() {
        return longConnectionEndPoint;
    }

    public int getUserType() {
        return userType;
    }
}
