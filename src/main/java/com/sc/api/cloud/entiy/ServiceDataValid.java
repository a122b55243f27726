/*
 * Plain public-field holder for one device's cloud service record, combining plan settings, order
 * and payment identifiers, and start, expiry and deletion times. Some times are kept as strings
 * and others as long values, and this class does no conversion between them.
 */
package com.sc.api.cloud.entiy;

public class ServiceDataValid {

	public String  status;
    public int  dateLife;             //套餐中数据储存的天数
	public String serviceTime;        //套餐的服务时间

	public  int freeFlag;   // 0  表示收费 1表示为免费云服务
	public int serviceLife;
	public String planName;
 	public String id;
 	public String dataExpiredTime;
	public  long serviceDataExpiredTime;//服务器将要删除云视频的时间
	public  long serviceStartTime; //服务开始时间
  	public String startTime;
 	public String createTime;
	public  long  serviceInvalidTime;  //服务截止时
	public String preinvalidTime;  //云服务失效前三天
    public String deviceId;
 	public  String orderNo;
 	public String payTime;
	public int planId;
	public String  switchEnable;
	public int  count;
	public int orderCount;

	public long timeStamp;
}
