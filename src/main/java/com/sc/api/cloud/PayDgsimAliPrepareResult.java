/*
 * Parses a data-SIM Alipay preparation response. The body's code replaces the incoming one, and
 * signParam is taken from the data object.
 */
package com.sc.api.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDgsimAliPrepareResult extends CloudResult{
    public String signParam;
    public PayDgsimAliPrepareResult(int code, String result) {
        super(code, CloudCmd.payDgsimAliPrePare, result);
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code") && this.code == 0) {
                    this.code = jsonObject.getInt("code");
                }
                // signParam is read even when the body's code is nonzero. optJSONObject returns
                // null when data is not an object, which the null check covers.
                if (jsonObject.has("data")) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    if (jsonData != null) {
                        signParam = jsonData.optString("signParam");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
