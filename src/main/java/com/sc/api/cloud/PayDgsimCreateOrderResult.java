/*
 * Parses a newly created data-SIM order into a DgsimOrder, read only when both the incoming code
 * and the body's code are 0.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.DgsimOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDgsimCreateOrderResult extends CloudResult {

    public DgsimOrder dgsimOrder;
    public PayDgsimCreateOrderResult(int code, String result) {
        super(code, CloudCmd.payDgsimCreateOrder, result);
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }
                // With a nonzero body code, dgsimOrder stays null while code holds the server's
                // value.
                if (jsonObject.has("data") && code == 0) {
                    dgsimOrder = new DgsimOrder();
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    dgsimOrder.orderNo = jsonData.optString("orderNo");
                    // orderType is read as text and then parsed, so both "2" and 2 give 2. A
                    // missing key gives an empty string, and parseInt then throws
                    // NumberFormatException, which this catch does not handle.
                    dgsimOrder.orderType = Integer.parseInt(jsonData.optString("orderType"));
                    dgsimOrder.deviceId = jsonData.optString("deviceId");
                    dgsimOrder.planId = jsonData.optInt("planId");
                    dgsimOrder.orderCount = jsonData.optInt("orderCount");
                    // totalPrice stays text as sent and is never converted to a number.
                    dgsimOrder.totalPrice = jsonData.optString("totalPrice");
                    dgsimOrder.status = jsonData.optInt("status");
                    dgsimOrder.createTime = jsonData.optString("createTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
