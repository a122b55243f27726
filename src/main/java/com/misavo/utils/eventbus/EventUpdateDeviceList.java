package com.misavo.utils.eventbus;

/**
 * 更新设备列表的消息
 */

public class EventUpdateDeviceList {
}
