/*
 * Stand-in for OkGo 3's call adapter interface (com.lzy.okgo.adapter.CallAdapter), written from the
 * app's calls.
 */
package com.lzy.okgo.adapter;

/**
 * Turns a call of type T into another form E, e.g. an Observable.
 */
public interface CallAdapter<T, E> {

    E adapt(Call<T> call);
}
