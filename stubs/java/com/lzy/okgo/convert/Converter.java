/*
 * Stand-in for OkGo 3's converter interface (com.lzy.okgo.convert.Converter), written from the
 * app's calls.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

/**
 * Turns an OkHttp response into the request's result type. Runs off the main thread.
 */
public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
