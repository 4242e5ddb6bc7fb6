/*
 * Fetches the change-of-name data for a company by posting the EtpsCompanyInfoRequest as JSON to
 * GET_COMPANY_CHANGE_NAME and passing the resulting SimpleEtps to the view. The OkGo request
 * becomes an Observable, which is unwrapped from its ServerResponse and composed through
 * RxHelper.toUiThread. The subscription is tracked with addDisposable when it starts. Each
 * callback checks that the view is still attached and hides loading, then either reports success
 * or passes the error message with code 0.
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
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.SimpleEtps;
import com.yc.aic.mvp.contract.BasicInfoContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class BasicInfoPresenter extends BasePresenter<BasicInfoContract.IBasicInfoView> implements BasicInfoContract.IBasicInfoPresenter {
    @Override
    public void requestGetCompanyChangeName(EtpsCompanyInfoRequest etpsCompanyInfoRequest) {
        // Nothing is sent until subscribe runs below; the Observable stays cold until then.
        Observable<ServerResponse<SimpleEtps>> observable = OkGo.<ServerResponse<SimpleEtps>>post(ServerApi.GET_COMPANY_CHANGE_NAME)
                .upJson(Convert.toJson(etpsCompanyInfoRequest))
                .converter(new JsonConvert<ServerResponse<SimpleEtps>>() {
                })
                .adapt(new ObservableBody<ServerResponse<SimpleEtps>>());

        observable.map(new Function<ServerResponse<SimpleEtps>, SimpleEtps>() {
            @Override
            public SimpleEtps apply(ServerResponse<SimpleEtps> simpleEtpsServerResponse) throws Exception {
                // A null data value makes RxJava 2's map raise a NullPointerException, which
                // routes the reply to onFailed rather than updateGetCompanyChangeName.
                return simpleEtpsServerResponse.data;
            }
        })
                .compose(RxHelper.<SimpleEtps>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Keeps the Disposable in the base presenter, which holds the subscription
                        // from here on; subscribe's own return value is not kept.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<SimpleEtps>() {
                    @Override
                    public void onSuccess(SimpleEtps simpleEtps) {
                        // The reply can arrive after the view detaches, so this check avoids
                        // calling getView when nothing is attached.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateGetCompanyChangeName(simpleEtps);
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
