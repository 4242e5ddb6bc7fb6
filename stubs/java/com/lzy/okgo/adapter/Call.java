/*
 * Stand-in for OkGo 3's call (com.lzy.okgo.adapter.Call): runs one request through OkHttp and
 * converts the answer. Written for the adapters and callbacks the app uses.
 */
package com.lzy.okgo.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

/**
 * One execution of a request. A status outside 200..299 counts as a failure, as does any
 * exception from the network or the converter.
 */
public class Call<T> {

    private final Request<T, ?> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    public Request<T, ?> getRequest() {
        return request;
    }

    /**
     * Runs the request on the calling thread, converting with the request's converter.
     */
    public Response<T> execute() {
        try {
            okhttp3.Call call = request.getRawCall();
            rawCall = call;
            if (canceled) call.cancel();
            try (okhttp3.Response response = call.execute()) {
                return Response.success(convert(response, request.getConverter()));
            }
        } catch (Throwable t) {
            return Response.error(t);
        }
    }

    /**
     * Runs the request on OkHttp's threads; the callback converts the body there and hears the
     * result on the main thread. A canceled call reports nothing.
     */
    public void execute(final Callback<T> callback) {
        final okhttp3.Call call;
        try {
            call = request.getRawCall();
        } catch (final Throwable t) {
            deliver(() -> callback.onError(Response.error(t)));
            return;
        }
        rawCall = call;
        if (canceled) call.cancel();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                if (c.isCanceled()) return;
                deliver(() -> callback.onError(Response.<T>error(e)));
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                Response<T> result;
                try {
                    result = Response.success(convert(response, callback));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                if (c.isCanceled()) return;
                final Response<T> delivered = result;
                deliver(() -> {
                    if (delivered.isSuccessful()) {
                        callback.onSuccess(delivered);
                    } else {
                        callback.onError(delivered);
                    }
                });
            }
        });
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    private T convert(okhttp3.Response response, Converter<T> converter) throws Throwable {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message()
                    + " for " + response.request().url());
        }
        return converter.convertResponse(response);
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
