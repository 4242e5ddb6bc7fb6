/*
 * Uploads one file and reports the stored file's AttachFileDesc to the view, together with the
 * isFront flag the caller passed in. The path is wrapped in a single-element file list and posted
 * through OkGo as the multipart "file" parameter. The reply is unwrapped from ServerResponse and
 * subscribed, with the subscription registered via addDisposable. Results reach the view only
 * while it is attached, and the loading state is hidden on both success and failure.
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
import com.yc.aic.mvp.contract.AppendIdCardContact;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;

public class AppendIdCardPresenter extends BasePresenter<AppendIdCardContact.IAppendIdCardView> implements AppendIdCardContact.IAppendIdCardPresenter {

    @Override
    public void uploadLicenseFile(String paths, boolean isFront) {
        // A list is built because addFileParams takes a collection; only the one path is added to
        // it.
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(paths));
        Observable<ServerResponse<AttachFileDesc>> observable =
                OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                        .addFileParams("file", files)
                        .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {
                        })
                        .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>());
        observable
                .map(new Function<ServerResponse<AttachFileDesc>, AttachFileDesc>() {
                    @Override
                    public AttachFileDesc apply(ServerResponse<AttachFileDesc> paths) throws Exception {
                        return paths.data;
                    }
                })
                .compose(RxHelper.<AttachFileDesc>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc attachFileDesc) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // isFront is captured from the original call and passed straight back,
                            // so the view can match this reply to the upload that started it.
                            getView().updateLicenseFile(attachFileDesc, isFront);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, errorMsg);
                        }
                    }
                });
    }


}
