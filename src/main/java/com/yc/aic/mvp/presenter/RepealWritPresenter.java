/*
 * Sends repeal requests for a view following RepealWritContract: one call posts an
 * EtpsCompanyRepeal as JSON to create a writ, the other uploads one local file. Both build an OkGo
 * POST, parse the body into a ServerResponse, keep only its data, and switch threads through
 * RxHelper before subscribing. Each subscription is registered with BasePresenter through
 * addDisposable. A result or error message reaches the view only while it is attached, after its
 * loading state is hidden.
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
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.mvp.contract.RepealWritContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RepealWritPresenter extends BasePresenter<RepealWritContract.IRepealWritView>
        implements RepealWritContract.IRepealWritPresenter {

    @Override
    public void requestCreateWritOfRepeal(EtpsCompanyRepeal request) {
        // The empty braces on JsonConvert create an anonymous subclass, so
        // ServerResponse<ChangeWrit> stays recorded as its generic superclass at runtime. map
        // keeps only response.data; under RxJava 2 a null data value makes map fail, so the stream
        // ends in the failure callback rather than onSuccess.
        Observable<ChangeWrit> o = OkGo.<ServerResponse<ChangeWrit>>post(ServerApi.CREATE_WRIT_OF_REPEAL)
                .upJson(Convert.toJson(request))
                .converter(new JsonConvert<ServerResponse<ChangeWrit>>() {})
                .adapt(new ObservableBody<ServerResponse<ChangeWrit>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread());//线程和主线程转换

        // The Disposable returned by subscribe is not kept; doOnSubscribe already passes it to
        // addDisposable when the subscription starts.
        o.doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<ChangeWrit>() {
                    @Override
                    public void onSuccess(ChangeWrit wrapper) {
                        // The reply can arrive after the view has detached, so view calls happen
                        // only while isViewAttached() is true; both branches hide the loading
                        // state before reporting.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCreateWritOfRepeal(wrapper);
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

    @Override
    public void requestFileUpload(String request) {
        // new File only wraps the path string; nothing here checks that a file exists there before
        // it is sent as the multipart field named file.
        List<File> fileList = new ArrayList<>();
        File file = new File(request);
        fileList.add(file);
        Observable<AttachFileDesc> o = OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", fileList)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {})
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread());//线程和主线程转换

        o.doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc wrapper) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateFileUpload(wrapper);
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
}
