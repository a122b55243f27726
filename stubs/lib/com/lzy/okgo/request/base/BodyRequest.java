/*
 * Stand-in for OkGo 3.x (com.lzy.okgo, not served by Maven Central): only the members CloudApi
 * calls, handing the work on to OkHttp.
 */
package com.lzy.okgo.request.base;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private String json;
    private boolean spliceUrl;

    protected BodyRequest(String url) {
        super(url);
    }

    /** The params go in the query string, not in the body. */
    @SuppressWarnings("unchecked")
    public R isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @Override
    protected okhttp3.Request buildRequest() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else if (spliceUrl) {
            body = RequestBody.create(null, new byte[0]);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder()
                .url(json != null || spliceUrl ? urlWithParams() : okhttp3.HttpUrl.get(url))
                .headers(headers.build())
                .tag(tag)
                .post(body)
                .build();
    }
}
