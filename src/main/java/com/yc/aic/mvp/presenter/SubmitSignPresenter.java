/*
 * Sends the signing flow's requests for one screen and hands each reply to the attached view.
 * Every method follows the same chain: the request model becomes a JSON body, the reply is parsed
 * into a ServerResponse of the method's type through an anonymous JsonConvert subclass, and only
 * its data field is passed on. Each subscription is registered with BasePresenter, so detachView
 * disposes it. Success hides the loading indicator and calls the matching update method; failure
 * hides it and calls showFailed with the message from RxOnFail. The requests are independent and
 * share no state beyond the view reference and the disposable container.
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
import com.yc.aic.model.Apply;
import com.yc.aic.model.ApplyAttach;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.BaseModel;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.Refusal;
import com.yc.aic.model.SignModel;
import com.yc.aic.model.TxFace;
import com.yc.aic.model.UploadSign;
import com.yc.aic.model.ebl.EblReq;
import com.yc.aic.model.ebl.EblResp;
import com.yc.aic.mvp.contract.SubmitSignContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

/**
 * 提交签名
 * Presenter of SubmitSignFragment and BusinessDetailFragment: loads the documents to sign, uploads
 * the signatures or a refusal, and runs the face verification and e-licence signing requests.
 */
public class SubmitSignPresenter extends BasePresenter<SubmitSignContract.ISubmitSignView> implements SubmitSignContract.ISubmitSignPresenter {

    /**
     * Loads the documents of one application (the acceptance papers to sign).
     */
    @Override
    public void requestCompanyApplyAttach(IdWrapper opCode) {
        // The trailing {} makes an anonymous subclass. JsonConvert reads the target type from its
        // own generic superclass, so without the braces the type argument is erased and the reply
        // cannot be parsed into ServerResponse<ApplyAttach>. The same pattern repeats in every
        // method below.
        OkGo.<ServerResponse<ApplyAttach>>post(ServerApi.GET_COMPANY_APPLY_ATTACH)
                .upJson(Convert.toJson(opCode))
                .converter(new JsonConvert<ServerResponse<ApplyAttach>>(){})
                .adapt(new ObservableBody<ServerResponse<ApplyAttach>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<ApplyAttach>() {
                    @Override
                    public void onSuccess(ApplyAttach applyAttach) {
                        // The view is held weakly and may be detached or collected by the time the
                        // reply arrives, so nothing is called on it unless this check passes.
                        if (isViewAttached()){
                            // The loading indicator is hidden on both the success and the failure
                            // path, so the screen never stays in the loading state once a reply or
                            // an error has come back.
                            getView().hideLoading();
                            getView().updateCompanyApplyAttach(applyAttach);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    // Reached for network errors, parse errors, a server code other than "00000"
                    // (as ApiException) and a reply without data; RxOnFail reduces each of these
                    // to a message string.
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // 0 is the code every request here passes except the signature upload,
                            // which uses 4.
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    /**
     * Asks whether the current user has to sign this application or only needs identity
     * authentication.
     */
    @Override
    public void requestNeedSign(Apply req) {
        // A reply whose data is null fails the stream: RxJava 2 does not let map return null, so
        // onFailed receives the error and onSuccess is never called with null.
        OkGo.<ServerResponse<SignModel>>post(ServerApi.NEED_SIGN)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<SignModel>>(){})
                .adapt(new ObservableBody<ServerResponse<SignModel>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<SignModel>() {
                    @Override
                    public void onSuccess(SignModel signModel) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateNeedSign(signModel);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        // If detachView already ran, the subscription was disposed and this
                        // callback is not reached at all; the check covers a view that was
                        // collected while still attached.
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    /**
     * Refuses to sign; the reply's data string is the message shown to the user.
     */
    @Override
    public void requestRefusal(Refusal refusal) {
        // The whole Refusal model is the body; the reply's data string is passed to updateRefusal
        // as it is, with no parsing.
        OkGo.<ServerResponse<String>>post(ServerApi.REFUSAL)
                .upJson(Convert.toJson(refusal))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Only a non-null data string gets here, because a reply without data
                            // ends in onFailed instead.
                            getView().updateRefusal(message);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    /**
     * Uploads the certificate, the handwritten signature and the signed documents (or, in
     * auth-only mode, just the application id). The reply's data string is discarded.
     */
    @Override
    public void requestUploadSign(UploadSign sign) {
        // Although the data string is discarded, map still requires it to be non-null, so a reply
        // without it ends in onFailed with code 4 rather than in updateUploadSign.
        OkGo.<ServerResponse<String>>post(ServerApi.UPLOAD_SIGN)
                .upJson(Convert.toJson(sign))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // No argument is passed because the view only needs to know that the
                            // upload completed.
                            getView().updateUploadSign();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Code 4 tells the view that the signing upload failed, so it gives the
                            // disabled buttons back.
                            getView().showFailed(4,message);
                        }
                    }
                });
    }

    /**
     * Fetches the signature the face verification SDK needs.
     */
    @Override
    public void requestAuthSignature(AuthReq authReq) {
        // The data string is the signature itself and is passed to updateAuthSignature without any
        // parsing.
        OkGo.<ServerResponse<String>>post(ServerApi.GET_TX_SIGNATURE)
                .upJson(Convert.toJson(authReq))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String authSignature) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateAuthSignature(authSignature);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // A failure here uses the general code 0, so the view treats it like
                            // any other failed lookup, not like a failed upload.
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    /**
     * Fetches a face verification id; the body is an empty model, as in the other presenters.
     */
    @Override
    public void requestGetTxFaceId() {
        // The request has no parameters of its own, so an empty BaseModel is posted as the JSON
        // body.
        OkGo.<ServerResponse<TxFace>>post(ServerApi.GET_FACE_ID)
                .upJson(Convert.toJson(new BaseModel()))
                .converter(new JsonConvert<ServerResponse<TxFace>>(){})
                .adapt(new ObservableBody<ServerResponse<TxFace>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<TxFace>() {
                    @Override
                    public void onSuccess(TxFace txFace) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // The whole TxFace object from data is handed over; its fields are
                            // read by the view, not by this presenter.
                            getView().updateGetTxFaceId(txFace);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    /**
     * Asks which face recognition route applies.
     */
    @Override
    public void requestFaceRecognitionSwitch() {
        // Posted with an empty BaseModel like requestGetTxFaceId, so the request body carries
        // nothing specific to this application.
        OkGo.<ServerResponse<FaceRecognitionResult>>post(ServerApi.FACE_RECOGNITION_SWITCH)
                .upJson(Convert.toJson(new BaseModel()))
                .converter(new JsonConvert<ServerResponse<FaceRecognitionResult>>(){})
                .adapt(new ObservableBody<ServerResponse<FaceRecognitionResult>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<FaceRecognitionResult>() {
                    @Override
                    public void onSuccess(FaceRecognitionResult result) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // The result is passed on unchanged; choosing a route from it is left
                            // to the view.
                            getView().updateFaceRecognitionSwitch(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    /**
     * Records the outcome of one face verification; the reply's data string is discarded.
     */
    @Override
    public void requestAddFaceRecord(FaceRecord faceRecord) {
        // Like the signature upload, the data string is ignored and only completion reaches the
        // view; a null data field still routes to onFailed.
        OkGo.<ServerResponse<String>>post(ServerApi.ADD_FACE_RECORD)
                .upJson(Convert.toJson(faceRecord))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateAddFaceRecord();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Unlike the signature upload, this failure uses code 0, not 4.
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    /**
     * Starts signing with the electronic business licence; the reply carries the parameter
     * for the WeChat mini program.
     */
    @Override
    public void requestEblSign(EblReq req) {
        // Subscribed like the others, so leaving the screen before the reply arrives disposes this
        // request and updateEblSign is never called on a detached view.
        OkGo.<ServerResponse<EblResp>>post(ServerApi.EBL_SIGN)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<EblResp>>(){})
                .adapt(new ObservableBody<ServerResponse<EblResp>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EblResp>() {
                    @Override
                    public void onSuccess(EblResp eblResp) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // EblResp is delivered whole; the view takes the mini program
                            // parameter from it.
                            getView().updateEblSign(eblResp);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Same failure handling as the other lookups: loading hidden, then the
                            // message with code 0.
                            getView().showFailed(0,message);
                        }
                    }
                });
    }
}
