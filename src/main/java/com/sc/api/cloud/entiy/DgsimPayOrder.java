/*
 * Plain holder for one plan order record: plan name, monthly flow, start and end times, pay time,
 * deadline, status and ICCID.
 */
package com.sc.api.cloud.entiy;

 public class DgsimPayOrder {

		public int id;
		public String orderNo;
		public String planName;
		public String monthlyFlow;
		public String startTime;
		public String endTime;
		public String payTime;
		public String deadline;
		public int status;
		public String iccid;
}
