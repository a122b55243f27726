/*
 * Parses all data-SIM orders into DgsimPayOrder objects. Each field is copied by hand from its
 * JSON key using opt getters, so missing keys give 0 or an empty string instead of failing.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.DgsimPayOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDgsimAllOrderResult extends CloudResult {

    public List<DgsimPayOrder> dgsimPayOrderList;


    public PayDgsimAllOrderResult(int code, String result) {
        super(code, CloudCmd.payDgsimAllOrder, result);
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code") && code == 0) {
                    code = jsonObject.getInt("code");
                }

                if (jsonObject.has("data") && code == 0) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // The list is created only when data is present and code is 0; in every other
                    // case dgsimPayOrderList stays null.
                    dgsimPayOrderList = new ArrayList<>();
                    // optJSONArray returns null when data is not an array. The null test in the
                    // loop condition then leaves the list empty.
                    for (int i = 0; jsonArray != null &&  i < jsonArray.length(); i++) {
                        // A non-object item makes getJSONObject throw JSONException. That ends the
                        // loop, and the entries already added are kept.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        DgsimPayOrder dgsimPayOrder = new DgsimPayOrder();
                        dgsimPayOrder.id = jsonObject1.optInt("id");
                        dgsimPayOrder.iccid = jsonObject1.optString("iccid");
                        dgsimPayOrder.startTime = jsonObject1.optString("startTime");
                        dgsimPayOrder.endTime = jsonObject1.optString("endTime");
                        dgsimPayOrder.status = jsonObject1.optInt("status");
                        dgsimPayOrder.orderNo = jsonObject1.optString("orderNo");
                        dgsimPayOrder.monthlyFlow = jsonObject1.optString("monthlyFlow");
                        // deadline, startTime, endTime and payTime are kept as text exactly as
                        // sent; none of them is parsed.
                        dgsimPayOrder.deadline = jsonObject1.optString("deadline");
                        dgsimPayOrder.planName = jsonObject1.optString("planName");
                        dgsimPayOrder.payTime = jsonObject1.optString("payTime");
                        dgsimPayOrderList.add(dgsimPayOrder);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
