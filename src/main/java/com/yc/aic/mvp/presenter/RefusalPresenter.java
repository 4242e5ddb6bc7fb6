/*
 * Sends a refusal to the server and tells a RefusalContract view when it went through.
 * requestRefusal posts the Refusal as JSON to REFUSAL, keeps only the data string from the
 * ServerResponse envelope, and on success calls updateRefusal with no argument; failures go to
 * showFailed(0, error). Both outcomes hide loading and are skipped when no view is attached.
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
import com.yc.aic.model.Refusal;
import com.yc.aic.mvp.contract.RefusalContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RefusalPresenter extends BasePresenter<RefusalContract.IRefusalView>
        implements RefusalContract.IRefusalPresenter {

    /**
     * 拒绝
     *
     * @param refusal
     */
    @Override
    public void requestRefusal(Refusal refusal) {
        // The anonymous JsonConvert subclass keeps ServerResponse<String> in its class signature,
        // where reflection can read the type argument.
        OkGo.<ServerResponse<String>>post(ServerApi.REFUSAL)
                .upJson(Convert.toJson(refusal))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        // The string is discarded later, but a null value here still makes RxJava
                        // 2's map raise NullPointerException and routes the call to the failure
                        // callback.
                        return response.data;
                    }
                })
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Registers the subscription through addDisposable before any result can
                        // arrive.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateRefusal();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, error);
                        }
                    }
                });
    }
}
