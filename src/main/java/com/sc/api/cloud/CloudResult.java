/*
 * Base for cloud responses. It stores the incoming code, the command tag and the raw response
 * text, plus a Gson instance that subclasses use to map JSON into objects.
 */
package com.sc.api.cloud;

import com.google.gson.Gson;

public class CloudResult {
    public CloudCmd cmd;
    protected String data;
    public int code;
    protected Gson gson;
    public CloudResult(int code, CloudCmd cmd, String result) {
        this.code = code;
        this.cmd = cmd;
        this.data = result;
        gson = new Gson();
    }
}
