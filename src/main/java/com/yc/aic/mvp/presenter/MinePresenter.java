/*
 * Drives the "mine" screen: identity and face-verification requests, a certificate check, contact
 * info, message totals and app update checks, each reported to the attached mine view. Network
 * calls follow one pipeline: post a JSON body through OkGo, parse a ServerResponse with
 * JsonConvert, adapt it to an Observable, unwrap data, apply RxHelper.toUiThread(), and register
 * the Disposable with the base presenter. checkCertExist runs a local check through the same
 * success and failure handlers, and getTelAndQQ uses OkGo's callback execute. showFailed receives
 * code 2 from the certificate check and code 0 from the other Rx flows.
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
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.AddRealNameLogReq;
import com.yc.aic.model.AppUpdateReq;
import com.yc.aic.model.AppUpdateResp;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.BaseModel;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.TotalMessage;
import com.yc.aic.model.TxFace;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.mvp.contract.MineContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

/**
 * Has no fields. Every method is an independent one-shot request whose result is routed to
 * getView() when it arrives.
 */
public class MinePresenter extends BasePresenter<MineContract.IMineView> implements MineContract.IMinePresenter {
    /**
     * Posts the AuthReq to GET_TX_SIGNATURE and passes the returned signature string to
     * updateAuthSignature.
     */
    @Override public void requestAuthSignature(AuthReq req) {
        OkGo.<ServerResponse<String>>post(ServerApi.GET_TX_SIGNATURE)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The view is used only while still attached, because the reply may come
                        // after the screen is gone.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateAuthSignature(s);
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
     * Records a real-name log entry. The server's returned string is ignored, and success only
     * hides loading, so the view gets no other callback.
     */
    @Override public void requestAddRealNameLog(AddRealNameLogReq req) {
        OkGo.<ServerResponse<String>>post(ServerApi.ADD_REAL_NAME_LOG)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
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
     * Observable.just(1) serves only as a trigger; its value is unused. No scheduler is composed
     * here, so CertHelper.checkSpecialCertExist runs synchronously on the thread that calls this
     * method, and the handlers run there as well.
     */
    @Override public void checkCertExist(String frontUrl) {
        Observable.just(1)
                .map(s -> CertHelper.checkSpecialCertExist(frontUrl))
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<Boolean>() {
                    @Override
                    public void onSuccess(Boolean exist) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A missing certificate and a thrown error both end in showFailed with
                            // code 2. A missing certificate sends an empty message, while an error
                            // carries the failure message. Example: a check returning false gives
                            // showFailed(2, "").
                            if (exist)
                                getView().checkCertExistSuccess();
                            else
                                getView().showFailed(2, "");
                        }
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

    /**
     * The body is a default-constructed BaseModel, so the request carries no caller input. The
     * FaceRecognitionResult goes to updateFaceRecognitionSwitch.
     */
    @Override public void requestFaceRecognitionSwitch() {
        OkGo.<ServerResponse<FaceRecognitionResult>>post(ServerApi.FACE_RECOGNITION_SWITCH)
                .upJson(Convert.toJson(new BaseModel()))
                .converter(new JsonConvert<ServerResponse<FaceRecognitionResult>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<FaceRecognitionResult>() {
                    @Override
                    public void onSuccess(FaceRecognitionResult result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateFaceRecognitionSwitch(result);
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
     * Also posts a default BaseModel. The TxFace returned from GET_FACE_ID is passed to
     * updateGetTxFaceId.
     */
    @Override public void requestGetTxFaceId() {
        OkGo.<ServerResponse<TxFace>>post(ServerApi.GET_FACE_ID)
                .upJson(Convert.toJson(new BaseModel()))
                .converter(new JsonConvert<ServerResponse<TxFace>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<TxFace>() {
                    @Override
                    public void onSuccess(TxFace txFace) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateGetTxFaceId(txFace);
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
     * Posts the FaceRecord as JSON. The returned string is discarded, and success is reported
     * through the no-argument updateAddFaceRecord.
     */
    @Override public void requestAddFaceRecord(FaceRecord faceRecord) {
        OkGo.<ServerResponse<String>>post(ServerApi.ADD_FACE_RECORD)
                .upJson(Convert.toJson(faceRecord))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateAddFaceRecord();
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
     * Uses OkGo's callback execute tagged with this presenter rather than an Rx chain, so nothing
     * is added to the base presenter's disposables. Only onSuccess is overridden, so failures fall
     * to JsonCallback's own handling and loading is not hidden here.
     */
    @Override
    public void getTelAndQQ() {

        OkGo.<V2Response<TelAndPhoneDataModel>>post(ServerApi.GET_TEL_QQ_LIST)
                .tag(this)
                .execute(new JsonCallback<V2Response<TelAndPhoneDataModel>>() {
                    @Override
                    public void onSuccess(Response<V2Response<TelAndPhoneDataModel>> response) {
                        Log.i("测试", "onSuccess: "+response);
                        // The V2Response's data is forwarded to updateTelAndQQModel without a null
                        // check.
                        TelAndPhoneDataModel model=response.body().data;
                        getView().updateTelAndQQModel(model);

                    }
                });
    }


    /**
     * The request body is a literal string rather than a converted model. The unwrapped
     * TotalMessage goes to updateTotalMessage, and failures report code 0.
     */
    @Override public void requestTotalMessage() {
        OkGo.<ServerResponse<TotalMessage>>post(ServerApi.QUERY_TOTAL_MESSAGE)
                .upJson("")
                .converter(new JsonConvert<ServerResponse<TotalMessage>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<TotalMessage>() {
                    @Override
                    public void onSuccess(TotalMessage totalMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateTotalMessage(totalMessage);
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
     * Posts the AppUpdateReq to APP_UPDATE and hands the AppUpdateResp to appUpdate. A null data
     * field errors in map and reaches showFailed(0, ...) instead.
     */
    @Override public void requestAppUpdate(AppUpdateReq req) {
        OkGo.<ServerResponse<AppUpdateResp>>post(ServerApi.APP_UPDATE)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<AppUpdateResp>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MinePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<AppUpdateResp>() {
                    @Override
                    public void onSuccess(AppUpdateResp resp) {
                        // Only an attached view receives the update response, and loading is
                        // hidden before appUpdate is called.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().appUpdate(resp);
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
