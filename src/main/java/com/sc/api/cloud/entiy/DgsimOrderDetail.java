/*
 * Plain holder for an order's order and pay numbers, device, plan, price and pay time.
 */
package com.sc.api.cloud.entiy;

public class DgsimOrderDetail {

	public String orderNo;
	
	public String payNo;
	
	public String deviceId;
	
	public int planId;
	
	public String price;
	
	public String payTime;
}
