/*
 * Sends registration, password-recovery, ID-card and face-recognition requests to the server and
 * reports each result to a PasswordContract view. Every method builds the same pipeline: an OkGo
 * POST with a JSON body or a file, a JsonConvert that parses the reply into a ServerResponse
 * envelope, and an ObservableBody adapter that turns the call into an Observable. A map then keeps
 * only the envelope's data, the RxHelper.toUiThread transformer is applied, and the subscription
 * first registers its Disposable through addDisposable. The only shared state is the attached view
 * and the collection that addDisposable feeds, both held by BasePresenter. Requests run
 * independently, and nothing here enforces an order between them.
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
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.BaseModel;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.ForgetReq;
import com.yc.aic.model.OCRInfo;
import com.yc.aic.model.OCRQuery;
import com.yc.aic.model.PrimaryRegister;
import com.yc.aic.model.RegisterReq;
import com.yc.aic.mvp.contract.PasswordContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields of its own. Calling the same method twice starts two independent requests, and
 * each one reports back to the view separately.
 */
public class PasswordPresenter extends BasePresenter<PasswordContract.IPasswordView> implements PasswordContract.IPasswordPresenter {

    /**
     * Posts authReq as JSON to GET_TX_SIGNATURE and passes the returned string to
     * updateAuthSignature. On failure the view gets showFailed with 0 and the error text produced
     * by RxOnFail.
     */
    @Override
    public void requestAuthSignature(AuthReq authReq) {
        // The empty braces after JsonConvert create an anonymous subclass, which keeps the full
        // type ServerResponse<String> in its class signature where reflection can read it. A plain
        // instance would lose the type argument to erasure.
        OkGo.<ServerResponse<String>>post(ServerApi.GET_TX_SIGNATURE)
                .upJson(Convert.toJson(authReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        // Only the envelope's data goes downstream. In RxJava 2 a mapper that
                        // returns null raises a NullPointerException, so a reply whose data is
                        // null ends in the failure callback rather than in onSuccess.
                        return response.data;
                    }
                })
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Registers the subscription with the base presenter's addDisposable as
                        // soon as it starts, before any item or error can arrive.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply can arrive after the view has been detached, so the view is
                        // touched only while one is attached; otherwise the result is dropped.
                        if (isViewAttached()) {
                            // Loading is hidden on both the success and the failure path, so the
                            // indicator is cleared whichever way the request ends.
                            getView().hideLoading();
                            getView().updateAuthSignature(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Every failure path in this class passes 0 as the first argument of
                            // showFailed, so the view cannot tell which request failed from that
                            // value alone.
                            getView().showFailed(0, error);
                        }
                    }
                });
    }

    /**
     * 注册
     *
     * @param registerReq
     */
    @Override
    public void requestRegister(final RegisterReq registerReq) {
        // Same pipeline as requestAuthSignature, sent to REGISTER. The returned string goes to
        // updateRegister, the same view method that requestRegisterAfterTCloudOcr reports to.
        OkGo.<ServerResponse<String>>post(ServerApi.REGISTER)
                .upJson(Convert.toJson(registerReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateRegister(res);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }

    /**
     * 找回
     *
     * @param forgetReq
     */
    @Override
    public void requestForget(final ForgetReq forgetReq) {
        // Posts forgetReq to FORGET. The data string is not passed on, since updateForget takes no
        // argument, but a null data still routes the call to the failure callback through the map
        // step.
        OkGo.<ServerResponse<String>>post(ServerApi.FORGET)
                .upJson(Convert.toJson(forgetReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateForget();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param path
     * @param isFront 是否是身份证正面
     */
    @Override
    public void requestFileUpload(String path, final boolean isFront) {
        // Sends a single file under the form field name "file". A null path makes the File
        // constructor throw NullPointerException here, before any request is built.
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        // No JSON body is sent here: the file goes as a multipart form part, and the reply is
        // parsed into an AttachFileDesc.
        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", files)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {
                })
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map(new Function<ServerResponse<AttachFileDesc>, AttachFileDesc>() {
                    @Override
                    public AttachFileDesc apply(ServerResponse<AttachFileDesc> response) throws Exception {
                        // As in the other methods, a null data here ends in the failure callback
                        // instead of updateFileUpload.
                        return response.data;
                    }
                })
                .compose(RxHelper.<AttachFileDesc>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc res) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // isFront was captured at call time, which is why it is final, and is
                            // handed back unchanged, so the view can tell whether this reply is
                            // for the front of the ID card.
                            getView().updateFileUpload(res, isFront);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }

    /**
     * 身份证识别
     *
     * @param ocrQuery
     */
    @Override
    public void ocrIdCard(OCRQuery ocrQuery) {
        // Posts ocrQuery to OCR_ID_CARD and hands the parsed OCRInfo to updateOCRIdCard.
        OkGo.<ServerResponse<OCRInfo>>post(ServerApi.OCR_ID_CARD)
                .upJson(Convert.toJson(ocrQuery))
                .converter(new JsonConvert<ServerResponse<OCRInfo>>() {
                })
                .adapt(new ObservableBody<ServerResponse<OCRInfo>>())
                .map(new Function<ServerResponse<OCRInfo>, OCRInfo>() {
                    @Override
                    public OCRInfo apply(ServerResponse<OCRInfo> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.<OCRInfo>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<OCRInfo>() {
                    @Override
                    public void onSuccess(OCRInfo res) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateOCRIdCard(res);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }

    /**
     * 注册 - 上传身份证后
     *
     * @param ocrInfo
     */
    @Override
    public void requestRegisterAfterTCloudOcr(OCRInfo ocrInfo) {
        // Sends an OCRInfo, the same type that ocrIdCard delivers to the view, to OCR_REGISTER.
        // Success is reported through updateRegister, just as requestRegister does.
        OkGo.<ServerResponse<String>>post(ServerApi.OCR_REGISTER)
                .upJson(Convert.toJson(ocrInfo))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateRegister(res);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }

    /**
     * Takes no input: the body is a newly constructed BaseModel serialized by Convert.toJson, and
     * the FaceRecognitionResult reply goes to updateFaceRecognitionSwitch.
     */
    @Override
    public void requestFaceRecognitionSwitch() {
        OkGo.<ServerResponse<FaceRecognitionResult>>post(ServerApi.FACE_RECOGNITION_SWITCH)
                .upJson(Convert.toJson(new BaseModel()))
                .converter(new JsonConvert<ServerResponse<FaceRecognitionResult>>() {
                })
                .adapt(new ObservableBody<ServerResponse<FaceRecognitionResult>>())
                .map(new Function<ServerResponse<FaceRecognitionResult>, FaceRecognitionResult>() {
                    @Override
                    public FaceRecognitionResult apply(ServerResponse<FaceRecognitionResult> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.<FaceRecognitionResult>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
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
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }

    /**
     * Posts an OCRInfo to PRIMARY_CHECK_USER and passes the PrimaryRegister reply to
     * updatePrimaryCheckUser. Failures use the shared showFailed(0, error) path.
     */
    @Override
    public void primaryCheckUser(OCRInfo ocrInfo) {
        OkGo.<ServerResponse<PrimaryRegister>>post(ServerApi.PRIMARY_CHECK_USER)
                .upJson(Convert.toJson(ocrInfo))
                .converter(new JsonConvert<ServerResponse<PrimaryRegister>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PrimaryRegister>>())
                .map(new Function<ServerResponse<PrimaryRegister>, PrimaryRegister>() {
                    @Override
                    public PrimaryRegister apply(ServerResponse<PrimaryRegister> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.<PrimaryRegister>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<PrimaryRegister>() {
                    @Override
                    public void onSuccess(PrimaryRegister _registerInfo) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The reply object is passed to the view unchanged, and any decision
                            // based on it is left to updatePrimaryCheckUser.
                            getView().updatePrimaryCheckUser(_registerInfo);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }
}
