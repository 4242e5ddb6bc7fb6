/*
 * Supplies a transformer, applied with compose, that subscribes upstream on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.yc.aic.http.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调动辅助类
 */
public class RxHelper {


    /**
     * 在io线程请求,在主线程接收结果
     */

    public static <T> ObservableTransformer<T, T> toUiThread() {

        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
