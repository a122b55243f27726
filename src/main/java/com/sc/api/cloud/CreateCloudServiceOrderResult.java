/*
 * Parses a create-order response into orderNo. This happens only when both the incoming code and
 * the body's code are 0.
 */
package com.sc.api.cloud;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCloudServiceOrderResult extends CloudResult {
    public String orderNo;

    public CreateCloudServiceOrderResult(int code, String result) {
        super(code, CloudCmd.createCloudServiceOrder, result);
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            // An empty body returns early, leaving code at 0 and orderNo null.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }

                if (code == 0) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    if (jsonData != null) {
                        // optString yields an empty string, not null, when orderNo is missing from
                        // data.
                        orderNo = jsonData.optString("orderNo");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
