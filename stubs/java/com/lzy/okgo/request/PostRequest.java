/*
 * Stand-in for OkGo 3's POST request (com.lzy.okgo.request.PostRequest), written from the app's
 * calls.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * A POST request with a JSON, text or multipart body.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).tag(tag).post(generateRequestBody()).build();
    }
}
