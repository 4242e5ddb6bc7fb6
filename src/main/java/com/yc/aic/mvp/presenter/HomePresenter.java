/*
 * Asks the server which face engines are enabled and passes the returned list of strings to the
 * home view. The request posts a default-constructed BaseModel serialized by Convert.toJson. It
 * then unwraps the ServerResponse data, applies RxHelper.toUiThread and registers its subscription
 * through addDisposable from the base presenter.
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
import com.yc.aic.model.BaseModel;
import com.yc.aic.mvp.contract.HomeContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {


    @Override
    public void queryEnableFaceEngine() {
        OkGo.<ServerResponse<ArrayList<String>>>post(ServerApi.QUERY_ENABLE_FACE_ENGINE)
                .upJson(Convert.toJson(new BaseModel()))
                .converter(new JsonConvert<ServerResponse<ArrayList<String>>>(){})
                .adapt(new ObservableBody<>())
                .map((Function<ServerResponse<ArrayList<String>>, ArrayList<String>>) response -> response.data)
                .compose(RxHelper.<ArrayList<String>>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<ArrayList<String>>() {
                            // updateFaceEngine receives the list exactly as unwrapped. A null list
                            // never arrives here, because map rejects null and routes the stream
                            // to onFailed.
                            @Override
                            public void onSuccess(ArrayList<String> s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateFaceEngine(s);
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            // A failure only hides the loading indicator. The message string is
                            // dropped and showFailed is not called.
                            @Override
                            public void onFailed(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                        });
    }
}
