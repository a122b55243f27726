package com.sc.api.cloud.entiy;

/**
 * All values are kept as server text; numeric flags such as enable and serviceLife are not parsed.
 */
public class CloudServicePackage {
	public String planId ;
 	public String planName;
 	public String enable; // 0 不可用     1  可用
 	public String createTime;
 	public String serviceLife;  //是 0 无限人生 , 大于0 有效期
 	public String freeFlag;    //免费与付费标识
 	public String renewEnable ;  //是否为续费套餐
 	public String price;      //正常套餐的价格
 	/**
 	 * Storage days on the server, distinct from serviceLife.
 	 */
 	public String dataLife;   //服务器需要保留时间
 	public String originalPrice;
}
