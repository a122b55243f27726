/*
 * Reduces a data array of validity records to a single ServiceDataValid. The last element supplies
 * most fields. When there is more than one element, the first element's dateLife and startTime
 * replace those of the last. The three time strings are then parsed into numeric fields.
 */
package com.sc.api.cloud;

import android.text.TextUtils;

import com.sc.api.cloud.entiy.ServiceDataValid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCloudServiceDataValidResult extends CloudResult{
    public String deviceId;
    public ServiceDataValid data;
    public GetCloudServiceDataValidResult(int code, String deviceId, String result) {
        super(code, CloudCmd.getCloudServiceDataValid, result);
        this.deviceId = deviceId;
        parser(result);
        
    }


    protected void parser(String result) {
        if (code == 0) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }
                if (code == 0) {
                    JSONArray jsonData = null;

                    if (jsonObject.has("data")) {
                        jsonData = jsonObject.getJSONArray("data");

                    }
                    if (jsonData != null) {
                        // With an empty array, length() - 1 is -1, and getJSONObject(-1) throws
                        // JSONException; that is caught below and data stays null.
                        data = gson.fromJson(jsonData.getJSONObject(jsonData.length() -1).toString(), ServiceDataValid.class);

                        // Example: with records R0, R1 and R2, data is R2 carrying R0's dateLife
                        // and startTime. A single record is used as it is.
                        if (jsonData.length() > 1) {
                            ServiceDataValid firstServiceDataValid = gson.fromJson(jsonData.getJSONObject(0).toString(), ServiceDataValid.class);
                            data.dateLife = firstServiceDataValid.dateLife;
                            data.startTime = firstServiceDataValid.startTime;
                        }

                        // Parsing happens after the merge, so serviceStartTime comes from the
                        // first record's startTime whenever there are several records.
                        long startTime = Long.parseLong(data.startTime);
                        long preinvalidTime = Long.parseLong(data.preinvalidTime);
                        long dataExpiredTime = Long.parseLong(data.dataExpiredTime);
                        data.serviceStartTime = startTime;
                        data.serviceInvalidTime = preinvalidTime;
                        data.serviceDataExpiredTime = dataExpiredTime;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
