/*
 * Turns a cloud playback file listing into CloudPlayInfo entries, skipping repeated keys and
 * deriving a thumbnail key for each file according to ossType. Parsing starts only when the
 * incoming code is 200. The body's code then replaces it and must be 0 for items to be read. The
 * caller's startTime, endTime and ossType are stored first, because parser reads ossType.
 */
package com.sc.api.cloud;

import com.sc.api.cloud.entiy.CloudPlayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCloudPlayFileListResult extends CloudResult {
    public List<CloudPlayInfo> data;
    public long startTime = -1;
    public long endTime = -1;
    public int ossType;

    public GetCloudPlayFileListResult(int code, String result, long startTime, long endTime, String deviceId, int ossType) {
        super(code, CloudCmd.getCloudPlayFileList, result);
        this.startTime = startTime;
        this.endTime = endTime;
        this.ossType = ossType;
        parser(result);
    }

    protected void parser(String result) {
        // data is created before the code check, so callers get an empty list rather than null
        // when the response fails.
        data = new ArrayList<>();
        if (code == 200) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (jsonObject.has("code")) {
                    this.code = jsonObject.getInt("code");
                }

                if (code == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray == null) {
                        return;
                    }
                    CloudPlayInfo cloudPlayInfo0 = null;
                    for (int i = 0; i  < jsonArray.length(); i++) {
                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);

                        CloudPlayInfo cloudPlayInfo = gson.fromJson(jsonObjectItem.toString(), CloudPlayInfo.class);

                        //云存同一文件
                        if (cloudPlayInfo0 != null && cloudPlayInfo.key.equals(cloudPlayInfo0.key)) {
                            continue;
                        }

                        String[] keyArr;
                        String key;
                        key = cloudPlayInfo.key;

                        // For ossType 3, the thumbnail sits beside the file with a thumbnail_
                        // prefix: "dir/x.media" becomes "dir/thumbnail_x.jpg". A key without a
                        // slash throws at keyArr[1]; that exception is caught, picKey stays unset,
                        // and the item is still added.
                        if (ossType == 3) {
                            try {
                                keyArr = key.replace(".media", ".jpg").split("/");
                                cloudPlayInfo.picKey = keyArr[0] + "/thumbnail_" + keyArr[1];
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            // For other types only the extension is swapped: "a.media" becomes
                            // "a.jpg", otherwise ".H264" becomes ".pic". A key with neither
                            // extension is used unchanged.
                            if (key.contains(".media")) {
                                cloudPlayInfo.picKey = key.replace(".media", ".jpg");
                            } else {
                                cloudPlayInfo.picKey = key.replace(".H264", ".pic");
                            }
                        }

                        data.add(cloudPlayInfo);
                        // Records the last added entry so the next item can be compared against it
                        // for duplicates.
                        cloudPlayInfo0 = cloudPlayInfo;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
