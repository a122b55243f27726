/*
 * Parses a list of service validity records. Each data item is mapped by Gson into
 * ServiceDataValid, and its three string timestamps are copied into numeric fields. Parsing runs
 * only when the incoming code is 0 and the body is nonempty. The body's code then replaces the
 * incoming code, and the list is created only when that new code is 0.
 */
package com.sc.api.cloud;

import android.text.TextUtils;

import com.sc.api.cloud.entiy.ServiceDataValid;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCloudServiceDataValidListResult extends CloudResult {
    public List<ServiceDataValid> serviceDataValidList;

    public GetCloudServiceDataValidListResult(int code, String result) {
        super(code, CloudCmd.getCloudServiceDataValidList, result);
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
                    // When code is 0 but data is missing, the result is an empty list, not null.
                    serviceDataValidList = new ArrayList<>();
                    JSONArray jsonData = null;

                    if (jsonObject.has("data")) {
                        jsonData = jsonObject.getJSONArray("data");

                    }
                    if (jsonData != null) {
                        for (int i = 0; i < jsonData.length(); i++) {
                            JSONObject jsonObject1 = jsonData.getJSONObject(i);
                            ServiceDataValid serviceDataValid = gson.fromJson(jsonObject1.toString(), ServiceDataValid.class);

                            // The time strings must hold plain integers, such as "86400".
                            // parseLong throws NumberFormatException on null or other text, and
                            // the JSONException catch below does not cover it.
                            long startTime = Long.parseLong(serviceDataValid.startTime);
                            long preinvalidTime = Long.parseLong(serviceDataValid.preinvalidTime);
                            long dataExpiredTime = Long.parseLong(serviceDataValid.dataExpiredTime);
                            serviceDataValid.serviceStartTime = startTime;
                            serviceDataValid.serviceInvalidTime = preinvalidTime;
                            serviceDataValid.serviceDataExpiredTime = dataExpiredTime;
                            serviceDataValidList.add(serviceDataValid);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
