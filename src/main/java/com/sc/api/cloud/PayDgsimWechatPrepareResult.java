/*
 * Reads a JSON reply whose data object holds seven string fields into a WechatPrepare. parser runs
 * only when the inherited code is zero, and the body's own code, if present, replaces it before
 * data is read.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.WechatPrepare;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDgsimWechatPrepareResult extends CloudResult {

	public WechatPrepare wechatPrepare;
			
	public PayDgsimWechatPrepareResult(int code, String body) {
		super(code, CloudCmd.payDgsimWechatPrePare, body);
		parser(body);
	}

	protected void parser(String body) {
		if(code==0){
			try {
				JSONObject jsonObjectBody = new JSONObject(body);
				if (jsonObjectBody.has("code")) {
					code = jsonObjectBody.getInt("code");
				}
				if (jsonObjectBody.has("data") && code == 0) {
					wechatPrepare=new WechatPrepare();
					JSONObject jsonObject = jsonObjectBody
							.optJSONObject("data");
					wechatPrepare.appid = jsonObject.optString("appid");
					wechatPrepare.noncestr = jsonObject.optString("noncestr");
					// The JSON key is package, but the field is _package because package is a Java
					// keyword.
					wechatPrepare._package = jsonObject.optString("package");
					wechatPrepare.partnerid = jsonObject.optString("partnerid");
					wechatPrepare.prepayid = jsonObject.optString("prepayid");
					wechatPrepare.sign = jsonObject.optString("sign");
					wechatPrepare.timestamp = jsonObject.optString("timestamp");
				}
			} catch (JSONException e) {
				// On a JSONException wechatPrepare stays null, because it is only created after
				// the code is read.
				e.printStackTrace();
				
			}
		}
	}

}
