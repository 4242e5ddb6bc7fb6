/*
 * Uploads one local file for the charter view. The path is wrapped in a list and posted as a
 * multipart part named file, and the reply's ServerResponse is unwrapped to an AttachFileDesc. The
 * subscription is registered through addDisposable and switched with RxHelper.toUiThread. Both
 * outcomes hide loading before the view gets updateFileUpload or showFailed with code 0, matching
 * requestFileUpload in ChangeWritCreatePresenter.
 */
package com.yc.aic.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.mvp.contract.CharterContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChartPresenter extends BasePresenter<CharterContract.CharterView> implements CharterContract.ChartPresenter {

    @Override
    public void requestFileUpload(String filePath) {
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(filePath));
        // A reply whose data is null makes RxJava 2's map signal an error, so the view then sees
        // showFailed instead of updateFileUpload.
        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", fileList)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>(){})
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map((Function<ServerResponse<AttachFileDesc>, AttachFileDesc>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable)).subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc desc) {
                        // If the view is detached, the upload result is dropped and loading is not
                        // hidden.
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
}
