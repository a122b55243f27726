/*
 * Stand-in for OkGo 3.x (com.lzy.okgo, not served by Maven Central): only the members CloudApi
 * calls, handing the work on to OkHttp.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return new okhttp3.Request.Builder().url(urlWithParams()).headers(headers.build()).tag(tag).get().build();
    }
}
