/*
 * Plain holder for one plan offer, filled field by field from each data entry by
 * PayDgsimPlanResult.
 */
package com.sc.api.cloud.entiy;

public class DgsimPlan {

	public int planId;
	
	public String planName;
	
	
	public  int unlimited;//是否无限制流量 1 无限制 2 有限制
	
	public int serviceLife;
	
	public int amountFolw;
 	
	public String planDesc;
	
	public String pricd;       //现价
	
	public String originalPrice; //原价

}
