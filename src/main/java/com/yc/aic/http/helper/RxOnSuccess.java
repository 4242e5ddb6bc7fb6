/*
 * Success consumer that logs each item's string form at info level, then hands the item to the
 * abstract onSuccess.
 */
package com.yc.aic.http.helper;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * 方便在rxjava订阅者中使用的抽象类
 */

public abstract class RxOnSuccess<T> implements Consumer<T> {
    private static final String TAG = "RxOnSuccess";

    @Override
    public void accept(T response) throws Exception {
        Log.i(TAG, "accept: " + response);
        onSuccess(response);
    }

    /**
     * @param response response 返回结果
     */
    public abstract void onSuccess(T response);

}
