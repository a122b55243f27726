/*
 * Models one device from a device-list response. The packet constructor copies its fields, derives
 * a DeviceCapability from its Cap block and sets the status. Setting the status also creates the
 * lazily built P2P Connection and marks it online or not. getPTimeZone needs that capability,
 * release needs that connection, and compareTo sorts by descending status.
 */
package com.misavo.common.entity;

import android.text.TextUtils;

import com.misavo.common.DeviceStatus;
import com.sc.api.device.ConnType;
import com.sc.api.device.Connection;
import com.sc.api.platfrom.GetDeviceListResponsePacket;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Device implements Comparable<Device> {
    public int battery = -1;
    public int charging;
    public int cloudStatus = -1;
    public boolean isOwn;
    public int lowpowerSwitch;
    public int sdCardStatus;

    public String iccid;
    public String deviceID;
    public String deviceHdType;
    public String deviceHdwVer;
    public String deviceName;
    public String deviceSfwVer;
    public String newDeviceSfwVer;
    public int deviceType;
    public String streamPassword;
    public String streamUser;

    private Connection connection;
    private DeviceCapability deviceCapability;
    private int deviceStatus;

    public Device() {
    }

    public Device(GetDeviceListResponsePacket.DeviceBody body) {
        deviceID = body.DeviceId;
        deviceName = body.DeviceName;
        deviceType = body.DeviceType;
        isOwn = body.DeviceOwner == 1;
        deviceStatus = body.Status;
        streamUser = body.StreamUser;
        streamPassword = body.StreamPassword;
        deviceSfwVer = body.DeviceSfwVer;
        deviceHdwVer = body.DeviceHdwVer;
        deviceHdType = body.DeviceHdType;
        updateDeviceCapability(body.Cap);
        // Runs last because it builds the connection from deviceID and the stream credentials
        // copied above.
        setDeviceStatus(deviceStatus);
    }

    public void updateDeviceCapability(GetDeviceListResponsePacket.Cap cap) {
        deviceCapability = new DeviceCapability(cap);
    }

    /**
     * Built once from deviceID and the stream credentials as they stand at the first call; later
     * changes to those fields never reach it. Synchronized so racing callers share one connection.
     */
    public synchronized Connection getConnection() {
        if (connection == null) {
            connection = new Connection(deviceID, streamUser, streamPassword, ConnType.TYPE_P2P);
        }
        return connection;
    }

    public DeviceCapability getDeviceCapability() {
        return deviceCapability;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
        getConnection().setDeviceOnline(deviceStatus == DeviceStatus.ONLINE);
    }

    /**
     * A fixed default is returned only when both parts are empty; if just one is empty, the two
     * are still joined around '@'.
     */
    public String getStreamPsw() {
        if (TextUtils.isEmpty(streamUser) && TextUtils.isEmpty(streamPassword)) {
            return "user@123";
        }
        return streamUser + "@" + streamPassword;
    }

    /**
     * Needs a connection made by getConnection or setDeviceStatus; the no-argument constructor
     * makes none.
     */
    public void release() {
        connection.release();
    }

    /**
     * Local time zone offset in the encoding the device's time zone type expects, shifted by 24.
     */
    public int getPTimeZone() {
        // Requires a capability to be set. For UTC+8 outside daylight time, type 2 gives
        // 28800000/360000+24 = 104, type 3 gives 28800+24 = 28824, and any other type gives 8+24 =
        // 32.
        int timeZoneType = getDeviceCapability().timeZoneType;
        int timeZone;
        if (timeZoneType == 2) {
            timeZone = TimeZone.getDefault().getRawOffset() / 360000 + 24;
            if (TimeZone.getDefault().inDaylightTime(new Date())) {
                timeZone += 10;
            }
        } else if (timeZoneType == 3) {
            Calendar calendar = Calendar.getInstance();
            int dstOffset = calendar.get(Calendar.DST_OFFSET);
            timeZone = (calendar.get(Calendar.ZONE_OFFSET) + dstOffset) / 1000 + 24;
        } else {
            timeZone = TimeZone.getDefault().getRawOffset() / 3600000 + 24;
            if (TimeZone.getDefault().inDaylightTime(new Date())) {
                timeZone++;
            }
        }
        return timeZone;
    }

    @Override
    public int compareTo(Device device) {
        // Higher status sorts first: this device at 1 against another at 0 gives 0-1 = -1.
        return device.deviceStatus - deviceStatus;
    }
}
