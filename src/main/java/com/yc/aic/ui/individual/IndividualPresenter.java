/*
 * Sends the individual-business and logout forms, the record lookup and the file upload to the
 * server, and passes each reply to the attached view. Every request method builds an OkGo POST and
 * parses the reply with JsonConvert into a ServerResponse. The body is JSON from Convert.toJson,
 * except for the upload, which sends a multipart file. Each method keeps only the response's data
 * field and hands it to one view callback. Subscriptions are handed to addDisposable when they
 * start. Success and failure paths both hide loading before reporting, but only while a view is
 * attached.
 */
package com.yc.aic.ui.individual;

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
import com.yc.aic.ui.individual.logout.EtpsPbLogout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is ignored; it
 * is instead captured in doOnSubscribe and passed to addDisposable.
 */
@SuppressLint("CheckResult")
public class IndividualPresenter extends BasePresenter<IndividualContract.IIndividualView> implements IndividualContract.IIndividualPresenter {


    /**
     * Posts the logout form to CREATE_PB_WRIT_OF_REPEAL and reports the resulting ChangeWrit
     * through updateCreateWritOfIndividual, the same view callback that
     * requestCreateWritOfIndividual uses.
     */
    @Override
    public void requestCreateWritOfLogout(EtpsPbLogout etpsPbLogout) {
        OkGo.<ServerResponse<ChangeWrit>>post(ServerApi.CREATE_PB_WRIT_OF_REPEAL)
                .upJson(Convert.toJson(etpsPbLogout))
                .converter(new JsonConvert<ServerResponse<ChangeWrit>>() {
                })
                .adapt(new ObservableBody<ServerResponse<ChangeWrit>>())
                .map(new Function<ServerResponse<ChangeWrit>, ChangeWrit>() {
                    @Override
                    public ChangeWrit apply(ServerResponse<ChangeWrit> changeWritServerResponse) throws Exception {
                        // Unwraps the envelope to its data field. If data is null, RxJava 2
                        // rejects the null returned from map with a NullPointerException, which
                        // goes to the error consumer below rather than to onSuccess.
                        return changeWritServerResponse.data;
                    }
                })
                .compose(RxHelper.<ChangeWrit>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription begins, before any reply arrives, so the
                        // request is already registered with the presenter while it is still
                        // pending.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<ChangeWrit>() {
                    @Override
                    public void onSuccess(ChangeWrit changeWrit) {
                        // The reply can arrive after the view has detached. In that case the
                        // result is dropped, and hideLoading is not called on any view.
                        if (isViewAttached()) {
                            // hideLoading runs before the update callback, so the loading state is
                            // cleared first even if that callback throws.
                            getView().hideLoading();
                            getView().updateCreateWritOfIndividual(changeWrit);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Every failure in this presenter is reported with code 0, so only the
                            // message text from RxOnFail tells causes apart.
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }

    /**
     * Uses the same pipeline as the logout writ request, but posts the individual form to
     * CREATE_WRIT_OF_INDIVIDUAL.
     */
    @Override
    public void requestCreateWritOfIndividual(EtpsInvididual etpsInvididual) {
        OkGo.<ServerResponse<ChangeWrit>>post(ServerApi.CREATE_WRIT_OF_INDIVIDUAL)
                .upJson(Convert.toJson(etpsInvididual))
                .converter(new JsonConvert<ServerResponse<ChangeWrit>>() {
                })
                .adapt(new ObservableBody<ServerResponse<ChangeWrit>>())
                .map(new Function<ServerResponse<ChangeWrit>, ChangeWrit>() {
                    @Override
                    public ChangeWrit apply(ServerResponse<ChangeWrit> changeWritServerResponse) throws Exception {
                        // As in the other requests, a null data field turns into a failure through
                        // map rather than a null success.
                        return changeWritServerResponse.data;
                    }
                })
                .compose(RxHelper.<ChangeWrit>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<ChangeWrit>() {
                    @Override
                    public void onSuccess(ChangeWrit changeWrit) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCreateWritOfIndividual(changeWrit);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }

    /**
     * Posts the logout form to PB_PRE_SUBMIT and passes the returned PreSubmitResp to
     * updateCompanyLogoutPreSubmit.
     */
    @Override
    public void requestCompanyLogoutPreSubmit(EtpsPbLogout etpsPbLogout) {
        OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.PB_PRE_SUBMIT)
                .upJson(Convert.toJson(etpsPbLogout))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
                .map(new Function<ServerResponse<PreSubmitResp>, PreSubmitResp>() {
                    @Override
                    public PreSubmitResp apply(ServerResponse<PreSubmitResp> preSubmitRespServerResponse) throws Exception {
                        return preSubmitRespServerResponse.data;
                    }
                })
                .compose(RxHelper.<PreSubmitResp>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<PreSubmitResp>() {
                    @Override
                    public void onSuccess(PreSubmitResp preSubmitResp) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCompanyLogoutPreSubmit(preSubmitResp);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }

    /**
     * Takes the same EtpsPbLogout body and expects the same PreSubmitResp reply type as the logout
     * pre-submit. It posts to PB_UPDATE instead and reports through the view's separate
     * updatePersonLogout callback.
     */
    @Override
    public void updatePersonLogout(EtpsPbLogout etpsPbLogout) {
        OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.PB_UPDATE)
                .upJson(Convert.toJson(etpsPbLogout))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
                .map(new Function<ServerResponse<PreSubmitResp>, PreSubmitResp>() {
                    @Override
                    public PreSubmitResp apply(ServerResponse<PreSubmitResp> preSubmitRespServerResponse) throws Exception {
                        return preSubmitRespServerResponse.data;
                    }
                })
                .compose(RxHelper.<PreSubmitResp>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<PreSubmitResp>() {
                    @Override
                    public void onSuccess(PreSubmitResp preSubmitResp) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updatePersonLogout(preSubmitResp);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }

    /**
     * Pre-submits the individual form to COMPANY_INDIVIDUAL_PRE_SUBMIT and passes the result to
     * updateCompanyIndividualPreSubmit.
     */
    @Override
    public void requestCompanyIndividualPreSubmit(EtpsInvididual etpsInvididual) {
        OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.COMPANY_INDIVIDUAL_PRE_SUBMIT)
                .upJson(Convert.toJson(etpsInvididual))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
                .map(new Function<ServerResponse<PreSubmitResp>, PreSubmitResp>() {
                    @Override
                    public PreSubmitResp apply(ServerResponse<PreSubmitResp> preSubmitRespServerResponse) throws Exception {
                        return preSubmitRespServerResponse.data;
                    }
                })
                .compose(RxHelper.<PreSubmitResp>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<PreSubmitResp>() {
                    @Override
                    public void onSuccess(PreSubmitResp preSubmitResp) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCompanyIndividualPreSubmit(preSubmitResp);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }

    /**
     * Fetches an existing individual record rather than submitting one. The EtpsCompanyInfoRequest
     * goes out as JSON to GET_COMPANY_INDIVIDUAL, and the returned EtpsInvididual is given to
     * updateCompanyIndividual.
     */
    @Override
    public void getCompanyIndividual(EtpsCompanyInfoRequest etpsCompanyInfoRequest) {
        // The type argument on post sets what the reply is parsed into. Here the reply carries an
        // EtpsInvididual, not a writ or pre-submit result.
        OkGo.<ServerResponse<EtpsInvididual>>post(ServerApi.GET_COMPANY_INDIVIDUAL)
                .upJson(Convert.toJson(etpsCompanyInfoRequest))
                .converter(new JsonConvert<ServerResponse<EtpsInvididual>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsInvididual>>())
                .map(new Function<ServerResponse<EtpsInvididual>, EtpsInvididual>() {
                    @Override
                    public EtpsInvididual apply(ServerResponse<EtpsInvididual> etpsInvididualServerResponse) throws Exception {
                        return etpsInvididualServerResponse.data;
                    }
                })
                .compose(RxHelper.<EtpsInvididual>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<EtpsInvididual>() {
                    @Override
                    public void onSuccess(EtpsInvididual etpsInvididual) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCompanyIndividual(etpsInvididual);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }

    /**
     * Uploads one local file and reports the server's AttachFileDesc to updateFileUpload. The path
     * is not checked for existence or emptiness before the request is built.
     */
    @Override
    public void requestFileUpload(String path) {
        // addFileParams takes a list, so the single path is wrapped in a one-element list.
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", files)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {
                })
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map(new Function<ServerResponse<AttachFileDesc>, AttachFileDesc>() {
                    @Override
                    public AttachFileDesc apply(ServerResponse<AttachFileDesc> attachFileDescServerResponse) throws Exception {
                        return attachFileDescServerResponse.data;
                    }
                })
                .compose(RxHelper.<AttachFileDesc>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This upload is registered the same way as the form requests, so it is
                        // tracked alongside them.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc attachFileDesc) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Only the server's description of the stored file is passed on; the
                            // local path is not included in the callback.
                            getView().updateFileUpload(attachFileDesc);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Upload failures share the code 0 and the showFailed path used by the
                            // form requests.
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }
}
