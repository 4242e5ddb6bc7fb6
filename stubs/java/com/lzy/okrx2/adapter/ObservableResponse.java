/*
 * Stand-in for OkRx2's response adapter (com.lzy.okrx2.adapter.ObservableResponse), written from
 * the app's calls.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

/**
 * Adapts a call to an Observable that, on each subscription, runs the request on the subscribing
 * thread and emits the whole Response once. A failed request ends in onError with its exception.
 * Disposing cancels the running call.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Call<T> call) {
        return Observable.create(emitter -> {
            Call<T> current = new Call<>(call.getRequest());
            emitter.setCancellable(current::cancel);
            Response<T> response = current.execute();
            if (emitter.isDisposed()) return;
            if (response.isSuccessful()) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                emitter.tryOnError(response.getException());
            }
        });
    }
}
