/*
 * Carries out the certificate view's server calls and local certificate operations and reports
 * each outcome to the attached view. Six methods post a JSON body to a ServerApi endpoint, decode
 * the reply into a ServerResponse wrapper and keep only its data field; three wrap a CertHelper
 * call that returns a boolean in Observable.just so its result flows through the same callback
 * pattern. Every chain registers its subscription with BasePresenter and checks that the view is
 * still attached before touching it. The presenter holds no fields of its own, so each call is
 * independent and any order between them is up to the caller. Failures go to showFailed with a tag
 * that varies by operation: 1 for downloadCert, 2 for checkCertExist, 3 for refreshCustomerByCert
 * and 0 for the rest.
 */
package com.yc.aic.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.AddRealNameLogReq;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.BaseModel;
import com.yc.aic.model.FaceData;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.Name;
import com.yc.aic.model.TxFace;
import com.yc.aic.mvp.contract.CertDownloadContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CertDownloadPresenter extends BasePresenter<CertDownloadContract.ICertDownloadView>
        implements CertDownloadContract.ICertDownloadPresenter {

    /**
     * Posts the AuthReq as JSON to GET_TX_SIGNATURE; the signature string is read from the
     * wrapper's data field and updateAuthSignature receives it unchanged.
     */
    @Override
    public void requestAuthSignature(AuthReq auth) {
        // The type argument on post must match the converter and adapter types below, since OkGo's
        // generic chain carries the body type from one step to the next.
        OkGo.<ServerResponse<String>>post(ServerApi.GET_TX_SIGNATURE)
                .upJson(Convert.toJson(auth))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        // If data is null, RxJava 2's map raises an error, so a reply without a
                        // signature is reported through onFailed.
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Subscribing starts the request, and this hook passes its Disposable to
                        // BasePresenter before any result is delivered.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                               @Override
                               public void onSuccess(String authorSignature) {
                                   // The reply may come after the view has detached; in that case
                                   // it is dropped without any view call.
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       // The signature string is passed on without any check on
                                       // its content.
                                       getView().updateAuthSignature(authorSignature);
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String message) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    // Tag 0 is shared by most failures in this class, so the view
                                    // cannot tell this failure from the other tag-0 ones by the
                                    // tag alone.
                                    getView().showFailed(0, message);
                                }
                            }
                        });
    }

    /**
     * Posts the real-name log entry as JSON; the string the server returns is not used, so success
     * only hides the loading indicator and triggers no other view callback.
     */
    @Override
    public void requestAddRealNameLog(AddRealNameLogReq log) {
        OkGo.<ServerResponse<String>>post(ServerApi.ADD_REAL_NAME_LOG)
                .upJson(Convert.toJson(log))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                               @Override
                               public void onSuccess(String returnData) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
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
     * The body is a newly constructed BaseModel serialized to JSON, so no caller-supplied input is
     * sent with this request.
     */
    @Override
    public void requestGetTxFaceId() {
        OkGo.<ServerResponse<TxFace>>post(ServerApi.GET_FACE_ID)
                .upJson(Convert.toJson(new BaseModel()))
                .converter(new JsonConvert<ServerResponse<TxFace>>() {})
                .adapt(new ObservableBody<ServerResponse<TxFace>>())
                .map(new Function<ServerResponse<TxFace>, TxFace>() {
                    @Override
                    public TxFace apply(ServerResponse<TxFace> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Each method adds its own Disposable, so several requests from this
                        // presenter can be held by BasePresenter at once.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<TxFace>() {
                               @Override
                               public void onSuccess(TxFace data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       // The TxFace taken from the wrapper's data field is passed
                                       // to the view as is.
                                       getView().updateGetTxFaceId(data);
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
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
     * Posts the FaceRecord as JSON; the returned data string is discarded and updateAddFaceRecord
     * takes no argument, so the view learns only that the call succeeded.
     */
    @Override
    public void requestAddFaceRecord(FaceRecord record) {
        OkGo.<ServerResponse<String>>post(ServerApi.ADD_FACE_RECORD)
                .upJson(Convert.toJson(record))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                               @Override
                               public void onSuccess(String data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateAddFaceRecord();
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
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
     * Posts the Name certificate details to REFRESH_CUSTOMER_BY_CERT and, on success, only
     * notifies the view through updateRefreshCustomerByCert.
     */
    @Override
    public void refreshCustomerByCert(Name cerInfo) {
        OkGo.<ServerResponse<String>>post(ServerApi.REFRESH_CUSTOMER_BY_CERT)
                .upJson(Convert.toJson(cerInfo))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                               @Override
                               public void onSuccess(String data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       // The returned data string is ignored; only the fact of
                                       // success reaches the view.
                                       getView().updateRefreshCustomerByCert();
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String message) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    // Tag 3 is used by no other method here, which lets the view
                                    // single out a failed customer refresh.
                                    getView().showFailed(3, message);
                                }
                            }
                        });
    }

    /**
     * Observable.just(1) supplies one item whose value is ignored; map replaces it with the result
     * of CertHelper.deleteCert, so the helper runs once per subscription and anything it throws
     * ends in onFailed.
     */
    @Override
    public void deleteCert(final String certId) {
        Observable.just(1)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        // certId is declared final so the anonymous Function can read it.
                        return CertHelper.deleteCert(certId);
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The local certificate operation is registered with BasePresenter just
                        // like the network calls.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<Boolean>() {
                               @Override
                               public void onSuccess(Boolean isSuccess) {
                                   if (isViewAttached()) {
                                       // true goes straight to deleteCertSuccess; false hides
                                       // loading and reports tag 0 with an empty message, the same
                                       // tag a thrown exception produces, so the view cannot tell
                                       // the two apart by tag.
                                       if (isSuccess) {
                                           getView().deleteCertSuccess();
                                       } else {
                                           getView().hideLoading();
                                           // An empty string is passed as the message because the
                                           // helper yields only a boolean and no reason.
                                           getView().showFailed(0, "");
                                       }
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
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
     * Same single-item pattern around CertHelper.downloadCert, passing the id, name and both
     * password strings through unchanged; all four parameters are final so the anonymous Function
     * can read them.
     */
    @Override
    public void downloadCert(final String certId, final String certName, final String certPwd1, final String certPwd2) {
        Observable.just(1)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        return CertHelper.downloadCert(certId, certName, certPwd1, certPwd2);
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<Boolean>() {
                               @Override
                               public void onSuccess(Boolean isSuccess) {
                                   if (isViewAttached()) {
                                       // Loading is hidden before the branch, so both outcomes
                                       // clear it; a false result reports tag 1 with an empty
                                       // message, while an exception reports tag 1 with the
                                       // message from RxOnFail.
                                       getView().hideLoading();
                                       if (isSuccess) {
                                           getView().downloadCertSuccess();
                                       } else {
                                           getView().showFailed(1, "");
                                       }
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String message) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(1, message);
                                }
                            }
                        });
    }

    /**
     * Wraps CertHelper.checkSpecialCertExist for this certId in the same single-item chain; its
     * result is delivered through checkCertExistSuccess or a tag-2 failure.
     */
    @Override
    public void checkCertExist(final String certId) {
        Observable.just(1)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        return CertHelper.checkSpecialCertExist(certId);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe fires when subscribe is called, before Observable.just
                        // emits its item, so registration happens before the helper runs.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<Boolean>() {
                               @Override
                               public void onSuccess(Boolean isSuccess) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       // A false result reports tag 2 with an empty message, and
                                       // an exception reports tag 2 with RxOnFail's message, so
                                       // only the message distinguishes them.
                                       if (isSuccess) {
                                           getView().checkCertExistSuccess();
                                       } else {
                                           getView().showFailed(2, "");
                                       }
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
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
     * Posts the FaceData as JSON to FACE_RECOGNITION_CHECK; the returned string is discarded and
     * the view only gets updateFaceRecognitionCheck.
     */
    @Override
    public void faceRecognitionCheck(FaceData data) {
        OkGo.<ServerResponse<String>>post(ServerApi.FACE_RECOGNITION_CHECK)
                .upJson(Convert.toJson(data))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        // The data string is unwrapped only to satisfy map's type; onSuccess does
                        // not use it.
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                               // Inside this callback the String parameter named data shadows the
                               // FaceData argument of the enclosing method.
                               @Override
                               public void onSuccess(String data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateFaceRecognitionCheck();
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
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
