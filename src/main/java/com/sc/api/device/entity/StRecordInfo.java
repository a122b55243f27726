/*
 * Mutable record entry; GetRecDayEventRefreshResult fills one per parsed JSON entry.
 */
package com.sc.api.device.entity;

/**
 * 录像信息
 */
public class StRecordInfo {
    public  int  startTime;  //开始时间
    public  int  endTime;
    public  int  alarmType;//录像类型
}
