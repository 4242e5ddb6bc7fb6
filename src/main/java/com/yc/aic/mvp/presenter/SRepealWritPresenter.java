/*
 * Creates a simple-repeal writ and uploads attachment files for a view following SRWritContract.
 * The writ call posts an EtpsCompanySR as JSON and gets back a ChangeWrit; the upload call sends
 * one local file as the multipart field file and gets back an AttachFileDesc. Both wrap the reply
 * in ServerResponse, keep only its data, move threads via RxHelper, and register their
 * subscription with addDisposable.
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
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.mvp.contract.SRWritContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SRepealWritPresenter extends BasePresenter<SRWritContract.ISRWritView>
        implements SRWritContract.ISRPresenter {

    @Override
    public void requestCreateWritOfSimpleRepeal(EtpsCompanySR request) {
        // The anonymous subclass created by {} keeps ServerResponse<ChangeWrit> as a
        // runtime-visible generic superclass for the converter. A reply whose data is null fails
        // inside map under RxJava 2 and reaches onFailed.
        Observable<ChangeWrit> o = OkGo.<ServerResponse<ChangeWrit>>post(ServerApi.CREATE_WRIT_OF_SIMPLE_REPEAL)
                .upJson(Convert.toJson(request))
                .converter(new JsonConvert<ServerResponse<ChangeWrit>>() {})
                .adapt(new ObservableBody<ServerResponse<ChangeWrit>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread());//线程和主线程转换

        o.doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<ChangeWrit>() {
                    @Override
                    public void onSuccess(ChangeWrit wrapper) {
                        // Guarded by isViewAttached() because the reply may come back after the
                        // view detaches; hideLoading runs before the result in both branches.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCreateWritOfSimpleRepeal(wrapper);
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
        // A one-element list is built to pass to addFileParams; new File does not check that the
        // path exists.
        List<File> fileList = new ArrayList<>();
        File file = new File(request);
        fileList.add(file);
        Observable<AttachFileDesc> o = OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", fileList)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {})
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread());//线程和主线程转换

        // The return value of subscribe is ignored; the Disposable is instead captured by
        // doOnSubscribe and handed to addDisposable.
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
                        // The failure code passed to showFailed is 0 for every call in this
                        // presenter.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, msg);
                        }
                    }
                });
    }
}
