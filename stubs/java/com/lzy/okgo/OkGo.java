/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo): the entry point of the request builders, written from
 * the app's calls. The network work is handed on to OkHttp.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttpClient and the application context, and starts GET and POST requests.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a GET request to the given URL.
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /**
     * Starts a POST request to the given URL.
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * Keeps the application, which FileConvert uses to find the cache directory.
     */
    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    /**
     * The application given to init, or null before init.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Every later request goes through this client.
     */
    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    /**
     * The client given to setOkHttpClient; without one, a plain client made on first use.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
