/*
 * Stand-in for OkGo 3's request base class (com.lzy.okgo.request.base.Request), written from the
 * app's calls: tag, converter, adapt and execute. The call itself is made by OkHttp.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;

/**
 * A request being built. T is the type the converter makes of the response body; R is the
 * concrete request type that the fluent setters return.
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected Object tag;
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    /**
     * Marks the request; the tag is handed on to the OkHttp request, so its calls can be found and
     * canceled by it.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Sets how the OkHttp response is turned into T.
     */
    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /**
     * Builds the OkHttp request: method, URL, tag and body.
     */
    public abstract okhttp3.Request generateRequest();

    /**
     * A new OkHttp call of this request on OkGo's client.
     */
    public okhttp3.Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /**
     * Hands a call of this request to the adapter, e.g. ObservableBody, and returns what it makes.
     */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(this));
    }

    /**
     * Sends the request in the background; the callback converts the body and hears the result on
     * the main thread.
     */
    public void execute(Callback<T> callback) {
        new Call<>(this).execute(callback);
    }
}
