/*
 * Drives the logout view from three network calls and one countdown timer. Each network call posts
 * a JSON body with OkGo and parses the reply into a ServerResponse. It then unwraps the data,
 * switches through RxHelper.toUiThread and registers the subscription with addDisposable. Results
 * reach the view only while it is attached, and both success and failure hide the loading
 * indicator first. The timer emits the remaining seconds on the main thread.
 */
package com.yc.aic.ui.individual.logout;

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
import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.EtpsInfo;
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class IndividualLogoutPresenter extends BasePresenter<IndividualLogoutContract.IIndividualLogoutView>
        implements IndividualLogoutContract.IIndividualLogoutPresenter {

    @Override
    public void checkSmsVerifyCode(CheckVerifyCodeReq checkVerifyCodeReq) {
        // The reply's data becomes the success value; if it is null, RxJava 2's map raises a
        // NullPointerException, which reaches the failure handler rather than onSuccess.
        OkGo.<ServerResponse<String>>post(ServerApi.CHECK_SMS_VERIFY_CODE)
                .upString(Convert.toJson(checkVerifyCodeReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(resultData -> resultData.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The request may finish after the view is detached, so every callback
                        // checks isViewAttached before touching it.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCheckSmsVerifyCode();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Failures here use code 3; the other calls and the timer pass 0.
                            getView().showFailed(3, message);
                        }
                    }
                });
    }

    /**
     * Asks the server to send a code to the given phone; on success the view only gets
     * updateSendSmsVerifyCode, and the returned string is unused.
     */
    @Override
    public void sendSmsVerifyCode(Phone phone) {
        OkGo.<ServerResponse<String>>post(ServerApi.SEND_SMS_VERIFY_CODE)
                .upJson(Convert.toJson(phone))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(resultData -> resultData.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateSendSmsVerifyCode();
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

    /**
     * Counts down from time to 0, one value per second. interval emits 0, 1, 2, … starting at
     * once, take keeps time + 1 of them, and map turns tick t into time - t. For time = 60 the
     * view sees 60, 59, …, 0 over 60 seconds, then onCountDownCompleted.
     */
    @Override
    public void handleCountDown(int time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .takeUntil(Observable.timer(time + 1, TimeUnit.SECONDS))
                .map(t -> (time - t))
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Runs once on subscription, before the first tick.
                        if (isViewAttached()) {
                            getView().onCountDownStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long t) {
                        if (isViewAttached()) {
                            getView().onCountingDown(t);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isViewAttached()) {
                            // An error reaches the view with code 0 and an empty message.
                            getView().showFailed(0, "");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().onCountDownCompleted();
                        }
                    }
                });
    }

    /**
     * Looks up the business by registration number and hands the resulting EtpsInfo to
     * updatePbRepeal.
     */
    @Override
    public void getPbOperator(RegNo regNo) {
        OkGo.<ServerResponse<EtpsInfo>>post(ServerApi.GET_PB_OPERATOR)
                .upJson(Convert.toJson(regNo))
                .converter(new JsonConvert<ServerResponse<EtpsInfo>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsInfo>>())
                .map(resultData -> resultData.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EtpsInfo>() {
                    @Override
                    public void onSuccess(EtpsInfo data) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updatePbRepeal(data);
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
