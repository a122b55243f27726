/*
 * Stand-in for OkGo 3.x (com.lzy.okgo, not served by Maven Central): only the members CloudApi
 * calls, handing the work on to OkHttp.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
    }
}
