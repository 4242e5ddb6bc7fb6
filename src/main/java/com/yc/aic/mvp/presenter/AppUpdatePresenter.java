/*
 * Sends an AppUpdateReq to the APP_UPDATE endpoint and gives the AppUpdateResp from the reply to
 * the attached view through appUpdate. The request object is serialized to a JSON body, the reply
 * is decoded into a ServerResponse wrapper and only its data field is passed on. Success and
 * failure both hide the view's loading indicator, and failures reach showFailed with tag 0 and the
 * message RxOnFail supplies.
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
import com.yc.aic.model.AppUpdateReq;
import com.yc.aic.model.AppUpdateResp;
import com.yc.aic.mvp.contract.AppUpdateContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AppUpdatePresenter extends BasePresenter<AppUpdateContract.IAppUpdateView>
        implements AppUpdateContract.IAppUpdatePresenter {

    @Override
    public void requestAppUpdate(AppUpdateReq request) {
        OkGo.<ServerResponse<AppUpdateResp>>post(ServerApi.APP_UPDATE)
                .upJson(Convert.toJson(request))
                .converter(new JsonConvert<ServerResponse<AppUpdateResp>>() {})
                .adapt(new ObservableBody<ServerResponse<AppUpdateResp>>())
                .map(new Function<ServerResponse<AppUpdateResp>, AppUpdateResp>() {
                    @Override
                    public AppUpdateResp apply(ServerResponse<AppUpdateResp> response) throws Exception {
                        // A null data field makes RxJava 2's map emit an error, so it is reported
                        // through onFailed instead of reaching appUpdate.
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registers the subscription with BasePresenter as soon as the request
                        // starts.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<AppUpdateResp>() {
                               @Override
                               public void onSuccess(AppUpdateResp data) {
                                   // Skips all view calls when the view has detached while the
                                   // request was running.
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().appUpdate(data);
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String message) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, message);
                                }
                            }
                        });
    }

}
