/*
 * Result of a local-store configuration command. It reads c_type, utctime and result from the JSON
 * reply into localType, utctime and resultCode, which the getters expose.
 */
package com.sc.api.device.result;

import android.text.TextUtils;

/**
 * @title 开始自定义录像结果
 */
public class SetLocalStoreCfgResult extends DevResult {

    /**
     * These fields have no initializers, so values set by parserJson during super() survive.
     */
    protected int resultCode;
    protected int localType;//本地存储类型
    protected int utctime;

    public SetLocalStoreCfgResult(int reqNum, int eventType, int result, String json) {
        super(reqNum, DevCmd.setLocalStoreCfg, eventType, result, json);
    }

    public int getType() {
        return localType;
    }

    public int getUtctime() {
        return utctime;
    }

    /**
     * Holds the JSON result field; getResponseCode returns the native result argument instead.
     */
    public int getResultCode() {
        return resultCode;
    }

    @Override
    protected void parserJson(String json) {
        // Null or empty JSON leaves all three fields at 0.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Malformed JSON makes Gson throw. Nothing here catches it, so the exception leaves the
        // constructor and ResultParser.parser.
        Response response = gson.fromJson(json, Response.class);
        if (response != null) {
            this.localType = response.c_type;
            this.utctime = response.utctime;
            this.resultCode = response.result;
        }
    }

    public static class Response {

        public int c_type;
        public int utctime;
        public int result;

        @Override
        public String toString() {
            return "Response [c_type=" + c_type + ", utctime=" + utctime + ", result=" + result + "]";
        }
    }

    @Override
    public String toString() {
        return "SetLocalStoreCfgResult [resultCode=" + resultCode + ", localType=" + localType + ", utctime=" + utctime + "]";
    }

}
