/*
 * Stand-in for OkGo 3.x (com.lzy.okgo, not served by Maven Central): only the members CloudApi
 * calls, handing the work on to OkHttp.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    T convertResponse(okhttp3.Response response) throws Exception;
}
