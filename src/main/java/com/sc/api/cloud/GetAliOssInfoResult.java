/*
 * Parses OSS connection info. The body's code replaces the incoming one, and when it is 0 the data
 * object is serialized back to text and mapped by Gson into OssInfo.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.OssInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAliOssInfoResult  extends CloudResult{
    public String deviceId;
    public OssInfo data;

    public GetAliOssInfoResult(int code, String deviceId, String result) {
        super(code, CloudCmd.getAliOssInfo, result);
        this.deviceId = deviceId;
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }

                String datJosnString = null;
                if (jsonObject.has("data") && code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    datJosnString = jsonObject1.toString();
                }

                // If data was absent, datJosnString stays null and Gson's fromJson returns null
                // for a null string, so data ends up null while code is 0.
                if (code == 0) {
                    data = gson.fromJson(datJosnString, OssInfo.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
