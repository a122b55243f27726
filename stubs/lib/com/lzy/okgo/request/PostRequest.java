/*
 * Stand-in for OkGo 3.x (com.lzy.okgo, not served by Maven Central): only the members CloudApi
 * calls, handing the work on to OkHttp.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }
}
