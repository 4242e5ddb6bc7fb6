/*
 * Builds change documents and uploads attachments for the change-writ screen, each as one HTTP
 * POST whose ServerResponse envelope is unwrapped to its data and handed to the attached view.
 * Company and individual changes go to separate endpoints as JSON bodies. Both return a ChangeWrit
 * and both report through updateCreateWritOfChange, so the view receives the same callback for
 * either. The upload sends one file as multipart form data and returns an AttachFileDesc. Every
 * chain registers its subscription through addDisposable and applies RxHelper.toUiThread. On
 * either outcome it hides loading before updating the view or calling showFailed with code 0.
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
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.contract.ChangeWritCreateContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;
import com.yc.aic.ui.individual.EtpsInvididual;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChangeWritCreatePresenter extends BasePresenter<ChangeWritCreateContract.IChangeWritCreateView> implements ChangeWritCreateContract.IChangeWritCreatePresenter{
    @Override
    public void requestCreateWritOfChange(EtpsCompanyChange change) {
        // Convert.toJson turns the whole EtpsCompanyChange into the JSON request body, and the
        // reply's data becomes the ChangeWrit. A null data field makes RxJava 2's map fail, which
        // sends the call to onFailed.
        OkGo.<ServerResponse<ChangeWrit>>post(ServerApi.CREATE_WRIT_OF_CHANGE)
                .upJson(Convert.toJson(change))
                .converter(new JsonConvert<ServerResponse<ChangeWrit>>(){})
                .adapt(new ObservableBody<ServerResponse<ChangeWrit>>())
                .map((Function<ServerResponse<ChangeWrit>, ChangeWrit>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable)).subscribe(new RxOnSuccess<ChangeWrit>() {
                    @Override
                    public void onSuccess(ChangeWrit writ) {
                        // If the view was detached while the request ran, the writ is discarded
                        // and loading is left as it is.
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().updateCreateWritOfChange(writ);
                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed( String message) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }

                    }
                });
    }

    @Override
    public void requestFileUpload(String filePath) {
        // OkGo's addFileParams takes a list, so the single path is wrapped in a one-element list.
        // The request then goes out as multipart, with one part under the field name file.
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(filePath));
        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", fileList)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>(){})
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map((Function<ServerResponse<AttachFileDesc>, AttachFileDesc>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable)).subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc desc) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().updateFileUpload(desc);
                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed( String message) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }

                    }
                });
    }

    @Override
    public void requestCreateWritOfPersonChange(EtpsInvididual invididual) {
        // Only the endpoint and the serialised EtpsInvididual differ from
        // requestCreateWritOfChange. The ChangeWrit parsing, unwrapping and callbacks are the
        // same.
        OkGo.<ServerResponse<ChangeWrit>>post(ServerApi.PERSON_CHANGE_WRIT)
                .upJson(Convert.toJson(invididual))
                .converter(new JsonConvert<ServerResponse<ChangeWrit>>(){})
                .adapt(new ObservableBody<ServerResponse<ChangeWrit>>())
                .map((Function<ServerResponse<ChangeWrit>, ChangeWrit>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable)).subscribe(new RxOnSuccess<ChangeWrit>() {
                    @Override
                    public void onSuccess(ChangeWrit writ) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().updateCreateWritOfChange(writ);
                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed( String message) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }

                    }
                });
    }
}
