/*
 * Holds the string fields that PayDgsimWechatPrepareResult copies from its reply's data object.
 */
package com.sc.api.cloud.entiy;

public class WechatPrepare{
	public String appid;
	public String noncestr;
	public String _package;
	public String partnerid;
	public String prepayid;   //刚开始支付的订单流水号
	public String sign;
	public String timestamp;
	
}
