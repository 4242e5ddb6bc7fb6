/*
 * Sends name and user-info updates as JSON POST requests and reports each outcome back to the
 * attached view. Both methods serialize the Name argument with Convert.toJson and let OkGo convert
 * the reply into a ServerResponse. Each then unwraps the response's data field, applies
 * RxHelper.toUiThread and registers the subscription through addDisposable from the base
 * presenter. Callbacks touch the view only after isViewAttached confirms it is still there, and
 * each path hides the loading indicator before updating the view or reporting a failure.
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
import com.yc.aic.model.Name;
import com.yc.aic.mvp.contract.ChangeNameContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.functions.Function;

public class ChangeNamePresenter extends BasePresenter<ChangeNameContract.IChangeNameView> implements ChangeNameContract.IChangeNamePresenter {

    @Override
    public void requestChangeName(Name name) {
        // Posts to CHANGE_NAME, and the reply's data string is what updateChangeName later
        // receives. A reply whose data is null ends in the failure branch, because RxJava 2
        // rejects a null value returned from map.
        OkGo.<ServerResponse<String>>post(ServerApi.CHANGE_NAME)
                .upJson(Convert.toJson(name))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<>())
                .map((Function<ServerResponse<String>, String>) response -> response.data)
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The reply can arrive after the view is detached, so this guard
                                // drops the result instead of calling a view that is gone.
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateChangeName(s);
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, s);
                                }
                            }
                        });
    }

    @Override
    public void requestChangeUserInfo(Name sex) {
        // This is the same chain as requestChangeName but against UPDATE_USER_INFO. The unwrapped
        // data string is ignored on success, yet it must still be non-null, or map fails the
        // stream.
        OkGo.<ServerResponse<String>>post(ServerApi.UPDATE_USER_INFO)
                .upJson(Convert.toJson(sex))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<>())
                .map((Function<ServerResponse<String>, String>) response -> response.data)
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateUserInfo();
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, s);
                                }
                            }
                        });
    }
}
