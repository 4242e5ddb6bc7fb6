/*
 * Stand-in for OkGo 3's GET request (com.lzy.okgo.request.GetRequest), written from the app's
 * calls.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * A GET request without a body.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).tag(tag).get().build();
    }
}
