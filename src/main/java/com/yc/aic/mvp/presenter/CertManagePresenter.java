/*
 * Sends a User to the LOGIN endpoint for the certificate-management view and passes the reply's
 * data string to verUserPasswordResult. The reply is decoded into a ServerResponse wrapper and map
 * keeps only its data field before the success callback runs. Both callbacks hide the loading
 * indicator only while the view is attached, and a failure reports tag 1 with the message RxOnFail
 * supplies.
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
import com.yc.aic.model.User;
import com.yc.aic.mvp.contract.CertManageContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CertManagePresenter extends BasePresenter<CertManageContract.ICertManageView>
        implements CertManageContract.ICertManagePresenter {

    @Override
    public void requestCertManage() {
    }

    @Override
    public void verUserPassword(User userPassword) {
        // The check reuses the LOGIN endpoint, so the request body is exactly what the User object
        // serializes to, and this class never inspects the returned string itself.
        OkGo.<ServerResponse<String>>post(ServerApi.LOGIN)
                .upJson(Convert.toJson(userPassword))
                .converter(new JsonConvert<ServerResponse<String>>() {})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(new Function<ServerResponse<String>, String>() {
                    @Override
                    public String apply(ServerResponse<String> response) throws Exception {
                        // A missing data field is turned into an error by RxJava 2's map and
                        // reported through onFailed with tag 1, not through verUserPasswordResult.
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registers the in-flight login request with BasePresenter.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                               @Override
                               public void onSuccess(String data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().verUserPasswordResult(data);
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String message) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(1, message);
                                }
                            }
                        });
    }

}
