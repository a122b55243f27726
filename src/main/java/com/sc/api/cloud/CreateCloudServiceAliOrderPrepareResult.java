/*
 * Parses an Alipay order-preparation response. The body's code replaces the incoming code, and
 * signParam is pulled from the data object.
 */
package com.sc.api.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCloudServiceAliOrderPrepareResult extends CloudResult{
    public String signParam;
    public CreateCloudServiceAliOrderPrepareResult(int code, String result) {
        super(code, CloudCmd.createCloudServiceAliOrderPrepare, result);
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // this.code is already 0 at this point, so any code in the body overrides it.
                // signParam below is still read even when that body code is nonzero.
                if (jsonObject.has("code") && this.code == 0) {
                    this.code = jsonObject.getInt("code");
                }
                if (jsonObject.optJSONObject("data") != null) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    signParam = jsonData.optString("signParam");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
