/*
 * Handles QR code work for license login: it requests QR code data from the server, turns a Base64
 * string into raw bytes, and queries QR code information. The two network methods post a QrCodeReq
 * as JSON and unwrap the ServerResponse data. createQrCode does no network work and only decodes
 * locally. Each chain applies RxHelper.toUiThread, registers its subscription through
 * addDisposable, and touches the view only while isViewAttached holds, hiding the loading
 * indicator before the success or failure callback.
 */
package com.yc.aic.mvp.presenter;

import android.util.Base64;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.login.QrCodeReq;
import com.yc.aic.model.login.QrCodeResp;
import com.yc.aic.mvp.contract.LicenseLoginContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LicenseLoginPresenter extends BasePresenter<LicenseLoginContract.ILicenseLoginView> implements LicenseLoginContract.ILicenseLoginPresenter {

    @Override
    public void getQrCode(QrCodeReq qrCodeReq) {
        // The unwrapped QrCodeResp goes to updateGetQrCode. A null data field makes map fail, and
        // the view gets showFailed instead.
        OkGo.<ServerResponse<QrCodeResp>>post(ServerApi.GET_QR_CODE)
                .upJson(Convert.toJson(qrCodeReq))
                .converter(new JsonConvert<ServerResponse<QrCodeResp>>() {
                })
                .adapt(new ObservableBody<>())
                .map((Function<ServerResponse<QrCodeResp>, QrCodeResp>) response -> response.data)
                .compose(RxHelper.<QrCodeResp>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<QrCodeResp>() {
                            @Override
                            public void onSuccess(QrCodeResp s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateGetQrCode(s);
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, s);
                                }
                            }
                        });

    }

    @Override
    public void createQrCode(String qrCodeUrl) {
        // A null qrCodeUrl is rejected by Observable.just itself, which throws before any
        // subscription. Decoding with Base64.DEFAULT happens inside map, so malformed text, which
        // makes decode throw IllegalArgumentException, reaches onFailed. The lambda ignores its
        // argument s and decodes the captured qrCodeUrl, which holds the same value.
        Observable.just(qrCodeUrl)
                .map(s -> Base64.decode(qrCodeUrl, Base64.DEFAULT))
                .compose(RxHelper.<byte[]>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<byte[]>() {
                            @Override
                            public void onSuccess(byte[] s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateCreateQrCode(s);
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String s) {
                                // A decode failure is reported with the same code 0 that the
                                // network requests use, together with the message supplied to
                                // onFailed.
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, s);
                                }
                            }
                        });
    }

    @Override
    public void getQrCodeInfo(QrCodeReq req) {
        // This has the same request shape as getQrCode but against GET_QR_CODE_INFO. Its data is
        // read as a plain string and delivered to updateGetQrCodeInfo, and a null string fails in
        // map.
        OkGo.<ServerResponse<String>>post(ServerApi.GET_QR_CODE_INFO)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<>())
                .map((Function<ServerResponse<String>, String>) response -> response.data)
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateGetQrCodeInfo(s);
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, s);
                                }
                            }
                        });
    }
}
