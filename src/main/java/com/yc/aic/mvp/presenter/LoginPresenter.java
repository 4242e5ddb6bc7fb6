/*
 * Sends the login screen's requests (password or third-party login, QR code fetch and lookup,
 * verification codes, contact list) and passes each result to the attached login view. Most
 * methods share one pipeline: post the request model as JSON through OkGo, parse the reply into a
 * response wrapper with JsonConvert, adapt it to an Observable, unwrap its data, apply
 * RxHelper.toUiThread(), hand the Disposable to the base presenter, and then route success or
 * failure to the view. createQrCode uses the same handler shape for a local Base64 decode, and
 * getTelAndQQ uses OkGo's callback-style execute instead of Rx. The first argument to showFailed
 * tells the view which flow failed: 1 for login, 2 for the verification code, 0 for the QR flows.
 */
package com.yc.aic.mvp.presenter;

import android.util.Base64;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonCallback;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.User;
import com.yc.aic.model.VerifyCodeReq;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.model.login.QrCodeReq;
import com.yc.aic.model.login.QrCodeResp;
import com.yc.aic.mvp.contract.LoginContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

import java.io.IOException;

/**
 * Holds no fields of its own. Each request keeps its state inside its own chain or callback, and
 * getView() is looked up again every time a result arrives.
 */
public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    /**
     * isExtra picks the endpoint: true posts to THIRD_LOGIN and false posts to LOGIN. Either way
     * the same user object is the JSON body, and the returned data string goes to updateLogin.
     */
    @Override public void requestLogin(User user, boolean isExtra) {
        // If the parsed wrapper's data is null, RxJava 2's map rejects the null value and the
        // chain errors. The view then gets showFailed instead of updateLogin(null).
        OkGo.<ServerResponse<String>>post(isExtra ? ServerApi.THIRD_LOGIN : ServerApi.LOGIN)
                .upJson(Convert.toJson(user))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(LoginPresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply can arrive after the view has detached, so the view is touched
                        // only while isViewAttached() holds. Otherwise the result is dropped
                        // silently.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateLogin(s);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A failed login asks the view for a fresh verification code before
                            // the error (code 1) is shown. The next attempt therefore uses a new
                            // code.
                            getView().getNewVertNumberCode();
                            getView().showFailed(1, message);
                        }
                    }
                });
    }

    /**
     * Posts the QR request and passes the unwrapped QrCodeResp to updateGetQrCode. Any failure is
     * reported with code 0.
     */
    @Override public void getQrCode(QrCodeReq req) {
        OkGo.<ServerResponse<QrCodeResp>>post(ServerApi.GET_QR_CODE)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<QrCodeResp>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(LoginPresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<QrCodeResp>() {
                    @Override
                    public void onSuccess(QrCodeResp qrCodeResp) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateGetQrCode(qrCodeResp);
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
     * Makes no network call. It decodes the given Base64 text with DEFAULT flags into raw bytes
     * for updateCreateQrCode. Malformed input makes Base64.decode throw IllegalArgumentException
     * inside map, which reaches onFailed with code 0.
     */
    @Override public void createQrCode(String base64Qr) {
        Observable.just(base64Qr)
                .map(s -> Base64.decode(base64Qr, Base64.DEFAULT))
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(LoginPresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<byte[]>() {
                    @Override
                    public void onSuccess(byte[] s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCreateQrCode(s);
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
     * Works like getQrCode, but the unwrapped data is a plain string and goes to
     * updateGetQrCodeInfo.
     */
    @Override public void getQrCodeInfo(QrCodeReq req) {
        OkGo.<ServerResponse<String>>post(ServerApi.GET_QR_CODE_INFO)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(LoginPresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateGetQrCodeInfo(s);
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
     * Uses OkGo's callback execute rather than an Observable, so no Disposable is registered.
     * tag(this) marks the request so OkGo can cancel it by this presenter as tag. Only onSuccess
     * is overridden, so failures are handled by JsonCallback's own behaviour, and hideLoading is
     * never called here.
     */
    @Override
    public void getTelAndQQ() throws IOException {
        OkGo.<V2Response<TelAndPhoneDataModel>>post(ServerApi.GET_TEL_QQ_LIST)
                .tag(this)
                .execute(new JsonCallback<V2Response<TelAndPhoneDataModel>>() {
                    @Override
                    public void onSuccess(Response<V2Response<TelAndPhoneDataModel>> response) {
                        Log.i("测试", "onSuccess: "+response);
                        // body() is the V2Response that JsonCallback parsed. Its data is handed to
                        // the view as is, with no null check.
                        TelAndPhoneDataModel model=response.body().data;
                        getView().updateTelAndQQModel(model);

                    }
                });
    }


    /**
     * Parses into V2Response rather than ServerResponse. On success the code string goes straight
     * to updateVertNumberCode and loading is not hidden. Failures hide loading and report code 2.
     */
    @Override public void getVertNumberCode(VerifyCodeReq req) {
        OkGo.<V2Response<String>>post(ServerApi.REGISTER_VERT_NUMBER_CODE)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<V2Response<String>>() {})
                .adapt(new ObservableBody<>())
                .map(r->r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(LoginPresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        getView().updateVertNumberCode(s);
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(2, message);
                        }
                    }
                });
    }
}
