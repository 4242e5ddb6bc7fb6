/*
 * Downloads the file at a caller-given URL with an OkGo GET and hands the resulting File to the
 * attached view, or shows the error. It subscribes with a plain Observer rather than the
 * RxOnSuccess and RxOnFail helpers, so the subscription is registered in onSubscribe and errors
 * arrive as raw Throwables.
 */
package com.yc.aic.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.mvp.contract.AttachPreviewContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class AttachPreviewPresenter extends BasePresenter<AttachPreviewContract.IAttachPreviewView>
        implements AttachPreviewContract.IAttachPreviewPresenter {
    @Override
    public void requestPdfFile(String url) {
        OkGo.<File>get(url)
                .converter(new FileConvert())
                .adapt(new ObservableResponse<File>())
                .compose(RxHelper.<Response<File>>toUiThread())
                .subscribe(new Observer<Response<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<File> fileResponse) {
                        if (isViewAttached()) {
                            getView().updatePdfFile(fileResponse.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace goes to standard error, and the view is shown
                        // Throwable.toString, which is the class name plus any message.
                        e.printStackTrace();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
