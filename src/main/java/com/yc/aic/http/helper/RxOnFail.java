/*
 * Error consumer for RxJava subscriptions that reduces a failure to either a bus event or one
 * message passed to the abstract onFailed. Connectivity is checked first, then ApiException codes,
 * then other throwable types, which only choose a log line before a generic message.
 */
package com.yc.aic.http.helper;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.yc.aic.common.Event;
import com.yc.aic.http.exception.ApiException;
import com.yc.aic.utils.AppLogUtil;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NetworkUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 方便在rxjava订阅者中使用的抽象类
 */

public abstract class RxOnFail<T extends Throwable> implements Consumer<T> {


    @Override
    public void accept(T throwable) throws Exception {
        // Checked before the error type, so while offline even a re-login ApiException only yields
        // the offline message.
        if (!NetworkUtil.getInstance().isConnected()) {
            onFailed("当前网络不可用,请稍后重试");
            return;
        }
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            // These two codes post an event and return without calling onFailed; TextUtils.equals
            // tolerates a null code.
            if (TextUtils.equals("30002", e.getCode())) {
                //需要重新登录
                BusUtil.post(new Event.ReLogin());
                return;
            }
            if (TextUtils.equals("90000", e.getCode())) {
                //人脸认证失败
                BusUtil.post(new Event.FaceAuthFailed(e.getMessage()));
                return;
            }
            LogUtil.e("onError " + e.getCode() + "--" + throwable.getMessage());

            onFailed(throwable.getMessage());
        } else {
            // SocketTimeoutException and ConnectException are both IOExceptions, so they are
            // tested before the IOException branch to get their own log line.
            if (throwable instanceof SocketTimeoutException) {
                LogUtil.e("onError 链接超时");
            } else if (throwable instanceof ConnectException) {
                LogUtil.e("onError 链接异常");
            } else if (throwable instanceof JsonSyntaxException) {
                LogUtil.e("onError Gson内部解析错误");
            } else if (throwable instanceof JSONException) {
                LogUtil.e("onError Json解析错误");
            } else if (throwable instanceof IOException) {
                LogUtil.e("onError IO解析错误");
            } else if (throwable instanceof Exception) {
                LogUtil.e("onError 请求失败,其他异常");
            }
            LogUtil.e(throwable.toString());

            onFailed("请求失败,请稍后重试");

            // Logged after onFailed, so the subclass handler runs first.
            AppLogUtil.e(throwable);
        }

    }


    /**
     * @param msg 错误提示
     */
    public abstract void onFailed(String msg);


}
