/*
 * Sends a TouchRequest as JSON to one of two server endpoints and passes the returned TouchRes to
 * the attached view. Both request methods build the same chain. OkGo posts the body and
 * JsonConvert parses the reply into a ServerResponse. ObservableBody turns the call into an
 * Observable, map keeps only the data field, and RxHelper moves delivery to the UI thread. Each
 * subscription's Disposable goes to the base presenter through addDisposable. Both callbacks check
 * that a view is still attached before they hide the loading indicator and report a result or a
 * failure.
 */
package com.yc.aic.mvp.presenter;

import android.annotation.SuppressLint;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.TouchRequest;
import com.yc.aic.model.TouchRes;
import com.yc.aic.mvp.contract.TouchContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * CheckResult is suppressed because the Disposable returned by subscribe is ignored here. The same
 * Disposable is instead handed to addDisposable inside doOnSubscribe.
 */
@SuppressLint("CheckResult")
public class TouchPresenter extends BasePresenter<TouchContract.ITouchContractView> implements TouchContract.ITouchContractPresenter {

    @Override
    public void requestQueryQzz(TouchRequest touchRequest) {
        OkGo
                .<ServerResponse<TouchRes>>post(ServerApi.QUERY_QZZ)
                .upJson(Convert.toJson(touchRequest))
                .converter(new JsonConvert<ServerResponse<TouchRes>>() {
                })
                .adapt(new ObservableBody<ServerResponse<TouchRes>>())
                .map(new Function<ServerResponse<TouchRes>, TouchRes>() {
                    @Override
                    public TouchRes apply(ServerResponse<TouchRes> response) throws Exception {
                        // Only data is passed on, so the view never sees any other field of
                        // ServerResponse. RxJava 2 does not allow map to return null, so a
                        // response with no data ends in the failure callback instead of onSuccess.
                        return response.data;
                    }
                })
                .compose(RxHelper.<TouchRes>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registered as soon as the chain is subscribed, so the base presenter
                        // holds the request together with its other subscriptions.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<TouchRes>() {
                    @Override
                    public void onSuccess(TouchRes touchRes) {
                        // The reply may arrive after the view has gone away. This check stops
                        // getView() from being used when no view is attached.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateQueryQzz(touchRes);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Failures always reach the view with code 0, so the view can only
                            // tell them apart by the message text.
                            getView().showFailed(0, message);
                        }
                    }
                });
    }

    /**
     * Same chain as requestQueryQzz. It differs only in the endpoint, QUERY_JCZ, and in the view
     * callback, updateQueryJcz.
     */
    @Override
    public void requestQueryJcz(TouchRequest touchRequest) {
        OkGo
                .<ServerResponse<TouchRes>>post(ServerApi.QUERY_JCZ)
                .upJson(Convert.toJson(touchRequest))
                .converter(new JsonConvert<ServerResponse<TouchRes>>() {
                })
                .adapt(new ObservableBody<ServerResponse<TouchRes>>())
                .map(new Function<ServerResponse<TouchRes>, TouchRes>() {
                    @Override
                    public TouchRes apply(ServerResponse<TouchRes> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.<TouchRes>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<TouchRes>() {
                    @Override
                    public void onSuccess(TouchRes touchRes) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateQueryJcz(touchRes);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }
                    }
                });
    }
}
