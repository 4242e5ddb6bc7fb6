/*
 * Sends two kinds of attachment requests for a view: a CREATE_WRIT request built from
 * caller-supplied JSON, and a single-file multipart upload to UPLOAD_FILE. Both use the same
 * OkGo-to-RxJava chain, which unwraps ServerResponse.data, composes RxHelper.toUiThread and
 * registers the subscription with addDisposable. Results and failures reach the view only while
 * isViewAttached is true.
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
import com.yc.aic.model.AppendixRequest;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.mvp.contract.FileUploadContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUploadPresenter extends BasePresenter<FileUploadContract.IFileUploadView> implements FileUploadContract.IFileUploadPresenter{

    @Override
    public void requestCreateWrit(String json) {
        // The string is posted exactly as given, with no Convert.toJson step, so the caller must
        // pass JSON that is already serialized; the reply's data is read as an AppendixRequest.
        OkGo.<ServerResponse<AppendixRequest>>post(ServerApi.CREATE_WRIT)
                .upJson(json)
                .converter(new JsonConvert<ServerResponse<AppendixRequest>>() {})
                .adapt(new ObservableBody<ServerResponse<AppendixRequest>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<AppendixRequest>() {
                    @Override
                    public void onSuccess(AppendixRequest result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateCreateWrit(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Both callbacks call hideLoading, so the indicator clears whichever
                            // way the request ends.
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    @Override
    public void requestFileUpload(String filepath) {
        // The single path is wrapped in a list because addFileParams takes a collection. new File
        // only records the path, so nothing here checks that the file exists or is readable.
        List<File> files = new ArrayList<>();
        File file = new File(filepath);
        files.add(file);

        // The file is sent as multipart form data under the field name "file", and the server's
        // description of the stored file comes back as an AttachFileDesc for updateFileUpload.
        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", files)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {})
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateFileUpload(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }
}
