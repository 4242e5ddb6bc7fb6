/*
 * Drives face verification: it fetches QR code content, checks a certificate through CertHelper,
 * and queries verification status singly or in a batch. Three methods run RxJava chains registered
 * through addDisposable. The single status query instead uses an OkGo JsonCallback tagged with the
 * presenter. Results reach the view only while isViewAttached is true. Both status methods hand a
 * whole V2Response to notifyFaceVerStatus, whereas the QR request unwraps its data field.
 */
package com.yc.aic.mvp.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonCallback;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.BatchCertResultReq;
import com.yc.aic.model.FaceQrCode;
import com.yc.aic.mvp.contract.FaceVerContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;
import com.yc.aic.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class FaceVerPresenter extends BasePresenter<FaceVerContract.IFaceQrCodeView> implements FaceVerContract.IFaceQrCodePresenter {

    @Override
    public void requestFaceQrCode() {

        // This is a GET with no body, and the V2Response is unwrapped to its data field. A missing
        // data value therefore fails the stream and reaches onFailed instead of updateFaceQrCode.
        OkGo.<V2Response<FaceQrCode>>get(ServerApi.FACE_VER_QRCODE_CONTENT)
                .converter(new JsonConvert<V2Response<FaceQrCode>>() {
                })
                .adapt(new ObservableBody<>())
                .map((Function<V2Response<FaceQrCode>, FaceQrCode>) response -> response.data)
                .compose(RxHelper.<FaceQrCode>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<FaceQrCode>() {
                            @Override
                            public void onSuccess(FaceQrCode s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateFaceQrCode(s);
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
    public void checkCertExist(String certNo) {

        // Observable.just(1) only serves to run checkSpecialCertExist inside a stream, so an
        // exception from the check reaches the failure handler; the emitted 1 is ignored. No
        // scheduler is applied, so the check and both callbacks run on the thread that calls this
        // method.
        Observable.just(1).
                map(integer -> CertHelper.checkSpecialCertExist(certNo))
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<Boolean>() {
                            @Override
                            public void onSuccess(Boolean s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    // A false result reports showFailed with 2 and an empty
                                    // message and then also calls checkCertExistFail, so the view
                                    // gets both callbacks. The network methods in this class pass
                                    // 0 instead.
                                    if (s) {
                                        getView().checkCertExistSuccess();
                                    } else {
                                        getView().showFailed(2, "");
                                        getView().checkCertExistFail();
                                    }
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(2, s);
                                }
                            }
                        });
    }

    @Override
    public void requestFaceVerStatus(String appId, String idCard) {

        // appId and idCard are appended to FACE_VER_STATUS as query parameters by string
        // concatenation.
        OkGo.<V2Response<String>>get(ServerApi.FACE_VER_STATUS + "?appId=" + appId + "&idCard=" + idCard)
                .tag(this)
                .execute(new JsonCallback<V2Response<String>>() {
                    @Override
                    public void onSuccess(Response<V2Response<String>> response) {
                        Log.i("requestFaceVerStatus", "requestFaceVerStatus: " + response.body());
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The full response body is passed on, not just its data, so the view
                            // also receives rspInf.
                            getView().notifyFaceVerStatus(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<V2Response<String>> response) {
                        // super.onError runs the base JsonCallback error handling first. After
                        // that this method only shows a toast and never calls hideLoading or
                        // showFailed, so the view's loading state is left as it was.
                        super.onError(response);
                        // a failed request usually carries no parsed body
                        if (response.body() != null) {
                            ToastUtil.showShort(response.body().rspInf);
                        }
                    }
                });
    }

    @Override
    public void requestBatchFaceVerStatus(List<BatchCertResultReq> list) {

        // Posts the serialized list. The identity map keeps the whole V2Response, so the batch
        // result reaches the view through the same notifyFaceVerStatus used by
        // requestFaceVerStatus.
        OkGo.<V2Response<String>>post(ServerApi.BATCH_FACE_VER_STATUS)
                .upJson(Convert.toJson(list))
                .converter(new JsonConvert<V2Response<String>>() {
                })
                .adapt(new ObservableBody<>())
                .map((Function<V2Response<String>, V2Response<String>>) response -> response)
                .compose(RxHelper.<V2Response<String>>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<V2Response<String>>() {
                            @Override
                            public void onSuccess(V2Response<String> s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().notifyFaceVerStatus(s);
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
