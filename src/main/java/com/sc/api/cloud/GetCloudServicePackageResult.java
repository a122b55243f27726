/*
 * Parses the available cloud service packages, mapping each element of the data array with Gson
 * into a CloudServicePackage.
 */
package com.sc.api.cloud;

import android.text.TextUtils;

import com.sc.api.cloud.entiy.CloudServicePackage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCloudServicePackageResult extends CloudResult {
    public List<CloudServicePackage> cloudServicePackageList;

    public GetCloudServicePackageResult(int code, String result) {
        super(code, CloudCmd.getCloudServicePackage, result);
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            // An empty body leaves the list null, while a body with code 0 and no data gives an
            // empty list, so callers must handle both cases.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }
                if (code == 0) {
                    cloudServicePackageList = new ArrayList<>();
                    JSONArray jsonData = null;
                    if (jsonObject.has("data")) {
                        // If data is not an array, getJSONArray throws JSONException, which is
                        // caught, leaving the list empty.
                        jsonData = jsonObject.getJSONArray("data");

                    }
                    if (jsonData != null) {
                        for (int i = 0; i < jsonData.length(); i++) {
                            JSONObject jsonObject1 = jsonData.getJSONObject(i);
                            // Each item is serialized back to text for Gson, so fields absent from
                            // the JSON keep CloudServicePackage's defaults.
                            CloudServicePackage cloudServicePackage = gson.fromJson(jsonObject1.toString(), CloudServicePackage.class);
                            cloudServicePackageList.add(cloudServicePackage);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
