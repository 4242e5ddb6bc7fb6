/*
 * Sends verification-code requests for the registration and password-reset flows, checks a
 * submitted code, and runs a per-second countdown, reporting each outcome to the attached view.
 * Every network method follows the same chain: the request object is serialized to JSON and posted
 * with OkGo, and the body is parsed into a typed response and reduced to one field. Results then
 * pass through RxHelper.toUiThread, and the subscription is handed to addDisposable from the base
 * presenter. Callbacks check isViewAttached before touching the view, so a result that arrives
 * after the view is gone is dropped. The two methods on the V2 SMS endpoints branch on the
 * response code instead of reading the data field.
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
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.RegisterSmsReq;
import com.yc.aic.model.VerifyCodeReq;
import com.yc.aic.mvp.contract.RegisterContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * usage: 注册
 */

public class RegisterPresenter extends BasePresenter<RegisterContract.IRegisterView> implements RegisterContract.IRegisterPresenter {

    @Override
    public void sendSmsVerifyCodeForRegister(VerifyCodeReq verifyCodeReq) {
        // Posts the VerifyCodeReq as a JSON body and passes on only response.data. RxJava 2's map
        // rejects a null result, so a response without data goes to the RxOnFail handler instead
        // of onSuccess.
        OkGo.<ServerResponse<String>>post(ServerApi.SEND_SMS_VERIFY_CODE_FOR_REGISTER)
                .upJson(Convert.toJson(verifyCodeReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    // The returned string is ignored; reaching this callback is what counts, and
                    // the view is only told to hide loading and move to its sent-code state.
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateSendSmsVerifyCode();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Failures report tag 2, the same tag the other code-sending methods
                            // here use, with the message supplied to onFailed.
                            getView().showFailed(2,message);
                        }
                    }
                });
    }

    @Override
    public void sendSmsVerifyCodeForForget(VerifyCodeReq verifyCodeReq) {
        // Uses the same chain as sendSmsVerifyCodeForRegister against the forget endpoint. On
        // success the view gets the same updateSendSmsVerifyCode call, so that callback alone does
        // not say which flow finished.
        OkGo.<ServerResponse<String>>post(ServerApi.SEND_SMS_VERIFY_CODE_FOR_FORGET)
                .upJson(Convert.toJson(verifyCodeReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateSendSmsVerifyCode();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(2,message);
                        }
                    }
                });
    }

    @Override
    public void checkSmsVerifyCode(CheckVerifyCodeReq checkVerifyCodeReq) {
        // Unlike the other requests in this class, the JSON text is sent with upString rather than
        // upJson, so the body goes out with OkGo's plain-string media type instead of the JSON
        // one.
        OkGo.<ServerResponse<String>>post(ServerApi.CHECK_SMS_VERIFY_CODE)
                .upString(Convert.toJson(checkVerifyCodeReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateCheckSmsVerifyCode();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // A failed check reports tag 3, distinct from the tag 2 used when
                            // sending codes, so the view can tell the two failures apart.
                            getView().showFailed(3,message);
                        }
                    }
                });
    }

    /**
     * Example: second = 60 gives l = 0..60 and values 60 - l, from 60 down to 0. take(second + 1)
     * allows at most 61 of them and ends the stream after 0; the timer at the 61-second mark is a backstop. A second
     * below -1 makes take throw, because it rejects a negative count.
     */
    @Override
    public void handleCountDown(int second) {
        // emits second, second-1, ..., 0 once per second
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .takeUntil(Observable.timer(second + 1, TimeUnit.SECONDS))
                .map(l -> second - l)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Called synchronously when subscribe runs, before the first tick, because
                    // observeOn moves only items and terminal events to the main thread. The
                    // Disposable d is not stored here; the upstream one has already gone to
                    // addDisposable.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            getView().onCountDownStart();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isViewAttached()) {
                            // Each value is the number of seconds remaining, delivered on the main
                            // thread through observeOn.
                            getView().onCountingDown(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Reports tag 0 with an empty message; the Throwable's own text is not
                            // passed on.
                            getView().showFailed(0,"");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            // Reached once take has let the final 0 through or the timer fires,
                            // whichever comes first. Disposing the subscription through
                            // addDisposable ends the stream without this call.
                            getView().onCountDownCompleted();
                        }
                    }
                });
    }

    @Override
    public void getVertNumberCode(VerifyCodeReq verifyCodeReq) {
        // Posts to the V2 endpoint and passes the returned data string to updateVertNumberCode;
        // this success path does not call hideLoading, unlike the failure path below.
        OkGo.<V2Response<String>>post(ServerApi.REGISTER_VERT_NUMBER_CODE)
                .upJson(Convert.toJson(verifyCodeReq))
                .converter(new JsonConvert<V2Response<String>>() {
                })
                .adapt(new ObservableBody<V2Response<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isViewAttached()) return;
                        getView().updateVertNumberCode(s);
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(2,message);
                        }
                    }
                });
    }

    @Override
    public void getRegisterSmsCode(RegisterSmsReq req) {
        // Here map keeps rspCd, not data, so success depends on the code the server returns rather
        // than on the request merely completing. A null rspCd is rejected by map and lands in the
        // RxOnFail handler.
        OkGo.<V2Response<String>>post(ServerApi.REGISTER_SMS_NUMBER_CODE)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<V2Response<String>>() {
                })
                .adapt(new ObservableBody<V2Response<String>>())
                .map(response -> response.rspCd)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isViewAttached()) return;
                        // For example, "00000" hides loading and moves the view to the sent-code
                        // state, while "S0218" shows the message "user already exists". Any other
                        // code falls through to the "verification code is incorrect" message; all
                        // three branches use tag 2.
                        if (s.equals("00000")) {
                            getView().hideLoading();
                            getView().updateSendSmsVerifyCode();
                        } else if (s.equals("S0218")) {
                            getView().hideLoading();
                            getView().showFailed(2,"用户已存在");
                        } else {
                            getView().hideLoading();
                            getView().showFailed(2,"验证码不正确");
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(2,message);
                        }
                    }
                });
    }

    @Override
    public void getForgetSmsCode(RegisterSmsReq req) {
        // Has the same request shape as getRegisterSmsCode, but for the forget flow the code
        // checked is "S0217", shown as "user does not exist or has been disabled".
        OkGo.<V2Response<String>>post(ServerApi.FORGET_SMS_NUMBER_CODE)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<V2Response<String>>() {
                })
                .adapt(new ObservableBody<V2Response<String>>())
                .map(response -> response.rspCd)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isViewAttached()) return;
                        if (s.equals("00000")) {
                            getView().hideLoading();
                            getView().updateSendSmsVerifyCode();
                        } else if (s.equals("S0217")) {
                            // The two non-success branches show their message without calling
                            // hideLoading, while the success branch and the network-failure path
                            // both call it.
                            getView().showFailed(2,"用户不存在或已被禁用");
                        } else {
                            getView().showFailed(2,"验证码不正确");
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(2,message);
                        }
                    }
                });
    }

}
