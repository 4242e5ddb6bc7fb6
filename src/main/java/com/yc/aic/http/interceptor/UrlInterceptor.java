/*
 * OkHttp interceptor that swaps the fixed test host in each request URL for NEW_URL before the
 * request continues down the chain.
 */
package com.yc.aic.http.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UrlInterceptor implements Interceptor {
    public static final String TEST_URL = "172.25.130.69";
    public static final String TEST_URL_PORT = "172.25.130.69:80";

    public static final String NEW_URL = "registry.example/ic-test";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //获取老的url
        String oldUrl = request.url().toString();
        String newUrl = oldUrl;

        if (!TextUtils.isEmpty(oldUrl)) {
            // The host-with-port form is tried first; replacing only TEST_URL would leave :80
            // after NEW_URL.
            if (oldUrl.contains(TEST_URL_PORT)) {
                newUrl = oldUrl.replace(TEST_URL_PORT, NEW_URL);
            } else {
                if (oldUrl.contains(TEST_URL)) {
                    newUrl = oldUrl.replace(TEST_URL, NEW_URL);
                }
            }
        }
        String method = request.method();
        try {
            // Only GET and POST are rebuilt with the new URL; other methods proceed with the
            // original request.
            if (method.equals("GET")) {
                request = request.newBuilder().url(newUrl).build();
            } else if (method.equals("POST")) {
                RequestBody body = request.body();
                // The existing body is passed back in so the rebuilt POST keeps its payload.
                request = request.newBuilder().url(newUrl).post(body).build();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return chain.proceed(request);
    }
}
