/*
 * Holds the outcome of deleting a cloud file for one device, with the body's code replacing the
 * incoming one.
 */
package com.sc.api.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCloudFileResult extends CloudResult {
    public String deviceId;

    public DeleteCloudFileResult(int code, String deviceId, String result) {
        super(code, CloudCmd.deleteCloudFile, result);
        // deviceId is set before parsing, so it is available even when parsing fails.
        this.deviceId = deviceId;
        parser(result);
    }

    protected void parser(String result) {
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Reads code as text; a missing key gives "", and parseInt then throws
                // NumberFormatException, which is caught below.
                String ret_dt = jsonObject.optString("code");
                // The text "0" maps straight to 0; any other text goes through parseInt, so "403"
                // gives code 403.
                if ("0".equals(ret_dt)) {
                    this.code = 0;
                } else {
                    this.code = Integer.parseInt(ret_dt);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
