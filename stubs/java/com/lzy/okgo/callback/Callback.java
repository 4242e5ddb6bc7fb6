/*
 * Stand-in for OkGo 3's callback interface (com.lzy.okgo.callback.Callback), written from the
 * app's calls.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

/**
 * Receives the result of Request.execute. The callback is also the converter of the body
 * (convertResponse runs off the main thread); onSuccess and onError run on the main thread.
 */
public interface Callback<T> extends Converter<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
