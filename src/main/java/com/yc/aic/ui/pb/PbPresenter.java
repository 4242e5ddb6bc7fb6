/*
 * Sends the individual-application requests to the server and reports each result back to the
 * attached view. Every public method follows the same chain: post a JSON body or a file, convert
 * the reply into a ServerResponse, keep only its data, deliver through RxHelper.toUiThread(), and
 * register the subscription through addDisposable. When the request completes, the view's loading
 * indicator is hidden before one matching update method or showFailed is called. Each call starts
 * its own request when subscribed, and nothing is cached between calls. Results arriving after the
 * view is detached are dropped.
 */
package com.yc.aic.ui.pb;

import android.annotation.SuppressLint;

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
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.presenter.base.BasePresenter;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.PbApproveName;
import com.yc.aic.ui.pb.model.PbCheckName;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;

/**
 * subscribe returns a Disposable that is not kept, which triggers the CheckResult lint warning.
 * The warning is suppressed because each subscription is passed to addDisposable through
 * doOnSubscribe instead.
 */
@SuppressLint("CheckResult")
public class PbPresenter extends BasePresenter<PbContract.IPbContractView> implements PbContract.IPbContractPresenter {
    @Override
    public void getCompanyPb(EtpsCompanyInfoRequest etpsCompanyInfoRequest) {
        // The empty braces make the converter an anonymous subclass, so the full generic type
        // ServerResponse<EtpsPb> is recorded in its class signature where reflection can read it.
        // The map step unwraps data. In RxJava 2 a null returned from map becomes an error, so a
        // reply without data goes to the failure callback rather than onSuccess.
        OkGo.<ServerResponse<EtpsPb>>post(ServerApi.GET_COMPANY_PB).upJson(Convert.toJson(etpsCompanyInfoRequest))
                .converter(new JsonConvert<ServerResponse<EtpsPb>>() {
                }).adapt(new ObservableBody<ServerResponse<EtpsPb>>())
                .map((Function<ServerResponse<EtpsPb>, EtpsPb>) etpsPbServerResponse -> etpsPbServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<EtpsPb>() {
                    @Override
                    public void onSuccess(EtpsPb etpsPb) {
                        // The view may have been detached while the request was in flight, so both
                        // callbacks check before touching it. In both paths the loading indicator
                        // is hidden first, then the result is delivered.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCompanyPb(etpsPb);
                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Every failure in this class passes failCode 0, so the view cannot
                            // tell the requests apart by code.
                            getView().showFailed(0, message);
                        }
                    }
                });
    }

    @Override
    public void requestCheckName(PbCheckName pbCheckName) {
        // The server returns a Boolean, but only the arrival of a reply reaches the view.
        // updateCheckName takes no argument, so false and true are reported the same way; null
        // data still goes to the failure path.
        OkGo.<ServerResponse<Boolean>>post(ServerApi.PB_CHECK_NAME).upJson(Convert.toJson(pbCheckName))
                .converter(new JsonConvert<ServerResponse<Boolean>>() {
                }).adapt(new ObservableBody<ServerResponse<Boolean>>())
                .map((Function<ServerResponse<Boolean>, Boolean>) booleanServerResponse -> booleanServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCheckName();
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

    @Override
    public void uploadLicenseFile(String licenseFile, boolean isFront) {
        // The upload sends one multipart part named file. The path is wrapped in a File without
        // checking here that it exists.
        ArrayList<File> paths = new ArrayList<>();
        paths.add(new File(licenseFile));
        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE).addFileParams("file", paths)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {
                }).adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map((Function<ServerResponse<AttachFileDesc>, AttachFileDesc>) attachFileDescServerResponse -> attachFileDescServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc attachFileDesc) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // isFront is captured from this call's argument and passed back
                            // unchanged, letting the view match the reply to the request that
                            // produced it. Two uploads in flight each keep their own flag.
                            getView().updateLicenseFile(attachFileDesc, isFront);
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

    @Override
    public void requestCreateWritOfPb(EtpsInvididual etpsInvididual) {
        // The whole EtpsInvididual is serialised to JSON as the body. Both submit methods below
        // send the same object type.
        OkGo.<ServerResponse<ChangeWrit>>post(ServerApi.CREATE_WRIT_OF_PB).upJson(Convert.toJson(etpsInvididual))
                .converter(new JsonConvert<ServerResponse<ChangeWrit>>() {
                }).adapt(new ObservableBody<ServerResponse<ChangeWrit>>())
                .map((Function<ServerResponse<ChangeWrit>, ChangeWrit>) changeWritServerResponse -> changeWritServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<ChangeWrit>() {
                    @Override
                    public void onSuccess(ChangeWrit changeWrit) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCreateWritOfPb(changeWrit);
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

    @Override
    public void requestCompanyPbPreSubmit(EtpsInvididual etpsInvididual) {
        // Used for an application without a positive appId. The reply's id is what the view uses
        // to open the submit prompt.
        OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.COMPANY_PB_PRE_SUBMIT).upJson(Convert.toJson(etpsInvididual))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {
                }).adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
                .map((Function<ServerResponse<PreSubmitResp>, PreSubmitResp>) preSubmitRespServerResponse -> preSubmitRespServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<PreSubmitResp>() {
                    @Override
                    public void onSuccess(PreSubmitResp preSubmitResp) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCompanyPbPreSubmit(preSubmitResp);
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

    @Override
    public void selectApproveName(PbApproveName pbApproveName) {
        // Inside onSuccess the name pbApproveName refers to the server's reply, which shadows this
        // method's argument. The view receives that reply, not the object sent.
        OkGo.<ServerResponse<PbApproveName>>post(ServerApi.PB_SELECT_APPROVE_NAME).upJson(Convert.toJson(pbApproveName))
                .converter(new JsonConvert<ServerResponse<PbApproveName>>() {
                }).adapt(new ObservableBody<ServerResponse<PbApproveName>>())
                .map((Function<ServerResponse<PbApproveName>, PbApproveName>) pbApproveNameServerResponse -> pbApproveNameServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<PbApproveName>() {
                    @Override
                    public void onSuccess(PbApproveName pbApproveName) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateSelectApproveName(pbApproveName);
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

    @Override
    public void requestPbUpdateSubmit(EtpsInvididual etpsInvididual) {
        // Same chain as requestCompanyPbPreSubmit, but posted to UPDATE_PB_PRE_SUBMIT and reported
        // through updatePbUpdateSubmit, so the view knows which kind of submit finished.
        OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.UPDATE_PB_PRE_SUBMIT).upJson(Convert.toJson(etpsInvididual))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {
                }).adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
                .map((Function<ServerResponse<PreSubmitResp>, PreSubmitResp>) setInfoRespServerResponse -> setInfoRespServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<PreSubmitResp>() {
                    @Override
                    public void onSuccess(PreSubmitResp preSubmitResp) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updatePbUpdateSubmit(preSubmitResp);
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

    @Override
    public void requestFileUpload(String licenseFile) {
        // Posts to the same UPLOAD_FILE endpoint as uploadLicenseFile. It differs only in carrying
        // no isFront flag and in reporting through updateFileUpload.
        ArrayList<File> paths = new ArrayList<>();
        paths.add(new File(licenseFile));
        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE).addFileParams("file", paths)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {
                }).adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map((Function<ServerResponse<AttachFileDesc>, AttachFileDesc>) attachFileDescServerResponse -> attachFileDescServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable1 -> addDisposable(disposable1))
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc attachFileDesc) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateFileUpload(attachFileDesc);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        // As in every method here, a failure hides the loading indicator first,
                        // then passes the message on with failCode 0.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }
                    }
                });
    }
}
