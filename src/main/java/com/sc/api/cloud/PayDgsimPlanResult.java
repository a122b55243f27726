/*
 * Reads a JSON reply into a list of DgsimPlan entries. The constructor hands the code and raw body
 * to CloudResult and then calls parser. parser only runs when the inherited code is zero, and it
 * fills dgsimPlanList only when the body's code is zero or absent and a data field exists.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.DgsimPlan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDgsimPlanResult extends CloudResult {

	public List<DgsimPlan> dgsimPlanList;
	
	public PayDgsimPlanResult(int code, String body) {
		super(code, CloudCmd.payDgsimPlan, body);
		parser(body);
	}

	protected void parser(String body) {
		if(code==0){
			try {
				JSONObject jsonObjectBody = new JSONObject(body);
				if (jsonObjectBody.has("code")) {
					// The body's code overwrites the constructor's code, so a non-zero value here
					// skips the data parse below.
					code = jsonObjectBody.getInt("code");
				}
				if (jsonObjectBody.has("data") && code == 0) {
					dgsimPlanList = new ArrayList<DgsimPlan>();
					JSONArray appDataArray = jsonObjectBody
							.optJSONArray("data");
					for (int i = 0; i < appDataArray.length(); i++) {
						JSONObject jsonObject = appDataArray.optJSONObject(i);
						DgsimPlan plan=new DgsimPlan();
						plan.planId=jsonObject.optInt("planId");
						plan.planName=jsonObject.optString("planName");
						plan.unlimited=Integer.parseInt(jsonObject.optString("unlimited"));
						plan.serviceLife=jsonObject.optInt("serviceLife");
						plan.amountFolw=jsonObject.optInt("amountFolw");
						plan.planDesc=jsonObject.optString("planDesc");
						plan.pricd=jsonObject.optString("pricd");
						plan.originalPrice=jsonObject.optString("originalPrice");
						dgsimPlanList.add(plan);
             } 
				}
			} catch (JSONException e) {
				// A parse error is only printed, and dgsimPlanList then stays null.
				e.printStackTrace();
				
			}
		}
	}

}
