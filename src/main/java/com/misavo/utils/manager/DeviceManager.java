/*
 * Holds the app-wide device list through INSTANCE and keeps it in step with a server device list.
 * saveOrUpdateDevice updates matching local Device objects in place, releases and drops those
 * missing from the new list, and appends new Device objects for the rest. doPrepareConnectIfOnline
 * then calls connect on each online device. release tears down every connection and empties the
 * list.
 */
package com.misavo.utils.manager;

import android.text.TextUtils;

import com.sc.api.platfrom.GetDeviceListResponsePacket;
import com.misavo.common.DeviceStatus;
import com.misavo.common.entity.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeviceManager {

    private DeviceManager() {
    }

    public static DeviceManager INSTANCE = new DeviceManager();

    /**
     * The list is a synchronized wrapper, and the manager's methods are synchronized as well.
     * getDeviceList hands out this live list, so callers see later updates.
     */
    private List<Device> deviceList = Collections.synchronizedList(new ArrayList<Device>());

    /**
     * 获取设备列表
     *
     * @return List<Device>
     */
    public synchronized List<Device> getDeviceList() {
        return deviceList;
    }

    /**
     * 根据设备ID查找设备
     *
     * @param deviceId
     * @return Device
     */
    public synchronized Device findDeviceById(String deviceId) {
        for (Device device : deviceList) {
            if (TextUtils.equals(deviceId, device.deviceID)) {
                return device;
            }
        }
        return null;
    }

    /**
     * 保存或更新设备列表
     *
     * @param originDeviceList
     * @return List<Device>
     */
    public synchronized List<Device> saveOrUpdateDevice(List<GetDeviceListResponsePacket.DeviceBody> originDeviceList) {
        Iterator<Device> deviceIterator = deviceList.iterator();
        while (deviceIterator.hasNext()) {
            Device localDevice = deviceIterator.next();
            boolean isMatched = false;
            GetDeviceListResponsePacket.DeviceBody deviceBody = null;
            // 判断本地的设备 是否存在于最新查询的设备列表里
            for (int i = 0; null != originDeviceList && i < originDeviceList.size(); i++) {
                deviceBody = originDeviceList.get(i);
                if (TextUtils.equals(deviceBody.DeviceId, localDevice.deviceID)) {
                    localDevice.deviceName = deviceBody.DeviceName;
                    localDevice.streamUser = deviceBody.StreamUser;
                    localDevice.streamPassword = deviceBody.StreamPassword;
                    localDevice.isOwn = (1 == deviceBody.DeviceOwner);
                    localDevice.deviceSfwVer = deviceBody.DeviceSfwVer;
                    localDevice.deviceHdwVer = deviceBody.DeviceHdwVer;
                    localDevice.deviceHdType = deviceBody.DeviceHdType;
                    localDevice.updateDeviceCapability(deviceBody.Cap);
                    localDevice.setDeviceStatus(deviceBody.Status);

                    // 查找到了 匹配到了
                    isMatched = true;
                    break;
                }
            }
            if (!isMatched) {
                // 本地设备 未匹配到最新设备列表 则删除 此设备
                localDevice.release();
                deviceIterator.remove();
            } else if (null != deviceBody) {
                // 代表本地设备匹配上了最新设备列表里的设备 则从最新设备列表中删除此数据
                // 最终剩下的 就是本地没有的 需要新增的
                originDeviceList.remove(deviceBody);
            }
        }

        // Only entries with no local counterpart are left at this point, so each one becomes a new
        // Device.
        for (int i = 0; null != originDeviceList && i < originDeviceList.size(); i++) {
            deviceList.add(new Device(originDeviceList.get(i)));
        }

        return deviceList;
    }

    public void doPrepareConnectIfOnline() {
        for (Device device : deviceList) {
            // 状态 1 为在线
            if (device.getDeviceStatus() == DeviceStatus.ONLINE) {
                device.getConnection().connect();
            }
        }
    }

    /**
     * Releases each device's connection rather than calling Device.release, then clears the list.
     */
    public void release() {
        for (Device device : deviceList) {
            device.getConnection().release();
        }
        deviceList.clear();
    }
}
