/*
 * Plain public-field holder for one order's number, device, plan id, total price, status, type and
 * count.
 */
package com.sc.api.cloud.entiy;

/**
 * orderType 1未支付  2已经付款  3支付取消  4支付异常
 *
 */
public class DgsimOrder {
	
	public String orderNo;
	
	public String deviceId;
	
	public int planId;
		
	public String totalPrice;
	
	public  int status;
	
	public String createTime;
	
	public int orderType;
	
	public int orderCount;

}
