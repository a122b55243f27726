/*
 * Maps a WeChat order-preparation response into a WechatPrepare whose fields mirror the keys of
 * the data object.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.WechatPrepare;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCloudServiceWechatOrderPrepareResult extends CloudResult {
    public WechatPrepare wechatPrepare;

    public CreateCloudServiceWechatOrderPrepareResult(int code, String result) {
        super(code, CloudCmd.createCloudServiceWechatOrderPrepare, result);
        parser(result);
    }

    protected void parser(String result) {
        // A nonzero incoming code skips parsing entirely, so wechatPrepare stays null.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }

                // The body's code must be 0 as well. Otherwise wechatPrepare is never created, and
                // a caller checking only for null would see the same result as a missing data key.
                if (jsonObject.has("data")&& code == 0) {
                    wechatPrepare = new WechatPrepare();
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    wechatPrepare.appid = jsonData.optString("appid");
                    wechatPrepare.noncestr = jsonData.optString("noncestr");
                    // The JSON key package is a reserved word in Java, so its value lands in
                    // _package.
                    wechatPrepare._package = jsonData.optString("package");
                    wechatPrepare.partnerid = jsonData.optString("partnerid");
                    wechatPrepare.prepayid = jsonData.optString("prepayid");
                    wechatPrepare.sign = jsonData.optString("sign");
                    // optString turns a numeric timestamp into its text form, so the field is
                    // filled whether the server sends a number or a string.
                    wechatPrepare.timestamp = jsonData.optString("timestamp");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
