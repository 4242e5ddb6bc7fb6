/*
 * Drives a verification screen: it fetches a company's details by registration number, sends and
 * checks an SMS code, and runs a one-second countdown. Each network method posts a JSON-serialised
 * request, unwraps the ServerResponse data on RxHelper.toUiThread and registers the subscription
 * through addDisposable. If the view is still attached, it hides loading before calling an update
 * method or showFailed. The SMS methods ignore the returned string and only signal success, and a
 * failed code check uses failure code 3 where the others use 0. The countdown makes no request and
 * reports each remaining second to the view on the main thread.
 */
package com.yc.aic.mvp.presenter;

import com.lzy.okgo.OkGo;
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
import com.yc.aic.mvp.contract.ContractValidateContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ContractValidatePresenter extends BasePresenter<ContractValidateContract.IContractValidateView> implements ContractValidateContract.IContractValidatePresenter{

    @Override
    public void getCompanyContract(RegNo no) {
        // The RegNo is the whole JSON body, and the reply's data becomes the EtpsInfo passed to
        // updateCompanyContract. Null data turns into an error through RxJava 2's map.
        OkGo.<ServerResponse<EtpsInfo>>post(ServerApi.GET_COMPANY_CONTRACT)
                .upJson(Convert.toJson(no))
                .converter(new JsonConvert<ServerResponse<EtpsInfo>>(){})
                .adapt(new ObservableBody<ServerResponse<EtpsInfo>>())
                .map((Function<ServerResponse<EtpsInfo>, EtpsInfo>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<EtpsInfo>() {
                    @Override
                    public void onSuccess(EtpsInfo etpsInfo) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().updateCompanyContract(etpsInfo);
                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }

                    }
                });
    }

    @Override
    public void sendSmsVerifyCode(Phone phone) {
        // The String payload only fills the envelope type, and success is reported with no
        // argument. A null data field still makes map fail and routes the call to onFailed.
        OkGo.<ServerResponse<String>>post(ServerApi.SEND_SMS_VERIFY_CODE)
                .upJson(Convert.toJson(phone))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map((Function<ServerResponse<String>, String>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().updateSendSmsVerifyCode();
                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }

                    }
                });
    }

    @Override
    public void checkSmsVerifyCode(CheckVerifyCodeReq req) {
        OkGo.<ServerResponse<String>>post(ServerApi.CHECK_SMS_VERIFY_CODE)
                .upString(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map((Function<ServerResponse<String>, String>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().updateCheckSmsVerifyCode();
                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            // Code 3 instead of 0 lets the view tell a failed code check apart
                            // from the other failures this presenter reports.
                            getView().showFailed(3, message);
                        }

                    }
                });
    }

    @Override
    public void handleCountDown(int time) {
        // interval emits 0, 1, 2, ... at once and then every second, and map turns these into
        // time, time-1, ... 0. With time = 60 that is 61 values over 60 seconds; with time = 0 it
        // is a single 0. take(time + 1) caps the count, and takeUntil also ends the stream once
        // the timer fires at time + 1 seconds, after the last value.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .takeUntil(Observable.timer(time + 1, TimeUnit.SECONDS))
                .map(aLong -> {

                    // Subtracting the tick index makes the values count down, and with time an int
                    // and aLong a Long the result is a long. A time below -1 would already have
                    // made take throw IllegalArgumentException when the chain is built.
                    return time - aLong;
                })
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // RxJava calls onSubscribe on the thread that calls subscribe, not through
                    // observeOn, so onCountDownStart runs on the caller's thread before the first
                    // tick. By then, doOnSubscribe upstream has already registered the disposable.
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        if(isViewAttached()){
                            getView().onCountDownStart();
                        }

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Values arrive on the main thread: first time itself, then one less each
                        // second, down to 0.
                        if(isViewAttached()){
                            getView().onCountingDown(aLong);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // An error reaches the view as showFailed with code 0 and an empty
                        // message, not the throwable's text.
                        if(isViewAttached()){
                            getView().showFailed(0, "");
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Completion follows the 0 value, so the view sees 0 through
                        // onCountingDown before onCountDownCompleted.
                        if(isViewAttached()){
                            getView().onCountDownCompleted();
                        }

                    }
                });
    }
}
