/*
 * Looks up a company's base information for the add-branch screen by posting the given
 * CompanyBaseInfo as JSON and handing the returned EtpsBaseInfo to the view. OkGo builds the
 * request and turns it into an RxJava Observable, which is unwrapped from its ServerResponse
 * envelope and subscribed once. The subscription is handed to the base presenter through
 * addDisposable. Both outcomes hide the loading state first, and neither touches the view unless
 * it is still attached.
 */
package com.yc.aic.mvp.presenter;

import android.annotation.SuppressLint;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.CompanyBaseInfo;
import com.yc.aic.model.EtpsBaseInfo;
import com.yc.aic.mvp.contract.AddBranchContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Lint's unused-result warning on subscribe is silenced because the Disposable is captured through
 * doOnSubscribe instead of from subscribe's return value.
 */
@SuppressLint("CheckResult")
public class AddBranchPresenter extends BasePresenter<AddBranchContract.IAddBranchView> implements AddBranchContract.IAddBranchPresenter {

    @Override
    public void requestQueryBranch(CompanyBaseInfo companyBaseInfo) {
        // The request is only built here; it goes out when the chain below is subscribed.
        Observable<ServerResponse<EtpsBaseInfo>> observable = OkGo.<ServerResponse<EtpsBaseInfo>>post(ServerApi.GET_COMPANY_BASE_INFO)
                .upJson(Convert.toJson(companyBaseInfo))
                .converter(new JsonConvert<ServerResponse<EtpsBaseInfo>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsBaseInfo>>());
        observable.map(new Function<ServerResponse<EtpsBaseInfo>, EtpsBaseInfo>() {
            @Override
            public EtpsBaseInfo apply(ServerResponse<EtpsBaseInfo> etpsBaseInfoServerResponse) throws Exception {
                // Keeps only the payload. A null data field makes RxJava 2's map signal a
                // NullPointerException, so that reply lands in the failure branch instead of
                // onSuccess.
                return etpsBaseInfoServerResponse.data;
            }
        })
                .compose(RxHelper.<EtpsBaseInfo>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<EtpsBaseInfo>() {
                    @Override
                    public void onSuccess(EtpsBaseInfo baseInfo) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateQueryBranch(baseInfo);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0, errorMsg);
                        }
                    }
                });
    }
}
