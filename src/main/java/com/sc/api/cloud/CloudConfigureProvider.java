/*
 * A plain mutable holder. Each value stays null, or 0 for userType, until its setter runs, and
 * setters may be called in any order. Nothing is checked, so each getter returns whatever was last
 * set.
 */
package com.sc.api.cloud;

/**
 * Holds the cloud end point and the logged-in user; CloudApi reads them for every request.
 */
public class CloudConfigureProvider {
    private String platformEndPoint;
    private int userType;
    private String userName;
    private String userToken;

    public void setPlatformEndPoint(String platformEndPoint) {
        this.platformEndPoint = platformEndPoint;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getPlatformEndPoint() {
        return platformEndPoint;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }
}
