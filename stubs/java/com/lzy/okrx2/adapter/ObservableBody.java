/*
 * Stand-in for OkRx2's body adapter (com.lzy.okrx2.adapter.ObservableBody), written from the
 * app's calls.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

/**
 * Adapts a call as {@link ObservableResponse} does and emits the converted body. A failed request,
 * or a null body, ends in onError.
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Call<T> call) {
        return new ObservableResponse<T>().adapt(call).map(Response::body);
    }
}
