/*
 * Parses a batch status query for data SIMs into DgsimStatus entries carrying status, device,
 * ICCID, end time and plan name.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.DgsimStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDgsimBatchQueryResult extends CloudResult{
    public List<DgsimStatus> dgsimStatusList;
    public PayDgsimBatchQueryResult(int code, String result) {
        super(code, CloudCmd.payDgsimBatchQuery, result);
        parser(result);
    }

    protected void parser(String result) {
        // A nonzero incoming code leaves dgsimStatusList null.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }
                // The list is created after the body's code is read but before that code is
                // checked. A nonzero body code therefore yields an empty list rather than null.
                dgsimStatusList = new ArrayList<>();
                if (jsonObject.has("data") && code == 0) {
                    JSONArray jsonArray =  jsonObject.optJSONArray("data");
                    // The null test handles a data value that is not an array, which gives an
                    // empty list.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        DgsimStatus status = new DgsimStatus();
                        // optInt gives 0 when status is missing, so a missing status reads the
                        // same as a status of 0.
                        status.status = jsonObject1.optInt("status");
                        status.deviceId = jsonObject1.optString("deviceId");
                        status.iccId = jsonObject1.optString("iccId");
                        status.endTime = jsonObject1.optString("endTime");
                        status.planName = jsonObject1.optString("planName");
                        dgsimStatusList.add(status);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
