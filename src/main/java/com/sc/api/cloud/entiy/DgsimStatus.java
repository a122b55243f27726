package com.sc.api.cloud.entiy;

/**
 * Flow card state of one device; status codes are listed beside the field.
 */
public class DgsimStatus {
	public String deviceId;
	public String endTime;    //截止日期
	public int status;          //0 没有开通流量卡   1 开启有效期    2 流量时间到       3 已经停机（流量欠费的状态）
	public String iccId;
	public String planName;      //流量计划名 1M包30天
}
