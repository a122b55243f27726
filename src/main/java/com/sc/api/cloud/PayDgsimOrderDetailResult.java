/*
 * Parses one data-SIM order's details into a DgsimOrderDetail, using opt getters so missing keys
 * give 0 or an empty string.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.DgsimOrderDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDgsimOrderDetailResult extends CloudResult{
    public DgsimOrderDetail dgsimOrderDetail;
    public PayDgsimOrderDetailResult(int code, String result) {
        super(code, CloudCmd.payDgsimOrgerDetail, result);
        parser(result);
    }

    protected void parser(String result) {
        // A nonzero incoming code skips parsing and leaves dgsimOrderDetail null.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);  
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }
                // The detail object is created only when data is present and the body's code is 0.
                // Otherwise it stays null while code holds the server's value.
                if (jsonObject.has("data") && code == 0) {
                    dgsimOrderDetail = new DgsimOrderDetail();
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    dgsimOrderDetail.orderNo = jsonData.optString("orderNo");
                    dgsimOrderDetail.payNo = jsonData.optString("payNo");
                    dgsimOrderDetail.deviceId = jsonData.optString("deviceId");
                    dgsimOrderDetail.planId = jsonData.optInt("planId");
                    // price and payTime are kept as text exactly as sent.
                    dgsimOrderDetail.price = jsonData.optString("price");
                    dgsimOrderDetail.payTime = jsonData.optString("payTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
