/*
 * Stand-in for OkGo 3's base callback (com.lzy.okgo.callback.AbsCallback), written from the app's
 * calls.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Base of the app's callbacks. Subclasses convert the body and handle success; the default error
 * handling logs the exception.
 */
public abstract class AbsCallback<T> implements Callback<T> {

    private static final String TAG = "OkGo";

    @Override
    public void onError(Response<T> response) {
        Log.w(TAG, "request failed", response.getException());
    }
}
