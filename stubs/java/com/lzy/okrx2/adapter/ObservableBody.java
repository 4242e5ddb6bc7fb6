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
 * Adapts a call to an Observable that, on each subscription, runs the request on the subscribing
 * thread and emits the converted body once. A failed request, or a null body, ends in onError.
 * Disposing cancels the running call.
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.create(emitter -> {
            Call<T> current = new Call<>(call.getRequest());
            emitter.setCancellable(current::cancel);
            Response<T> response = current.execute();
            if (emitter.isDisposed()) return;
            if (!response.isSuccessful()) {
                emitter.tryOnError(response.getException());
            } else if (response.body() == null) {
                emitter.tryOnError(new NullPointerException("the converter returned a null body"));
            } else {
                emitter.onNext(response.body());
                emitter.onComplete();
            }
        });
    }
}
