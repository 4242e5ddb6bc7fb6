/*
 * Requests one page of Business records from the QUERY_MY_BUSINESS endpoint and passes the
 * resulting PageList to the attached view. The PageAttr query is serialized to a JSON body, the
 * reply is decoded into a ServerResponse wrapper, and map keeps only its data field. After
 * RxHelper.toUiThread is applied, success hides the loading indicator and calls updateMyBusiness,
 * while failure hides it and calls showFailed with tag 0.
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
import com.yc.aic.model.Business;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageList;
import com.yc.aic.mvp.contract.BusinessContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class BusinessPresenter extends BasePresenter<BusinessContract.IBusinessView>
        implements BusinessContract.IBusinessPresenter {

    @Override
    public void requestMyBusiness(PageAttr query) {
        OkGo.<ServerResponse<PageList<Business>>>post(ServerApi.QUERY_MY_BUSINESS)
                .upJson(Convert.toJson(query))
                .converter(new JsonConvert<ServerResponse<PageList<Business>>>() {})
                .adapt(new ObservableBody<ServerResponse<PageList<Business>>>())
                .map(new Function<ServerResponse<PageList<Business>>, PageList<Business>>() {
                    @Override
                    public PageList<Business> apply(ServerResponse<PageList<Business>> response) throws Exception {
                        // With RxJava 2, returning null here is turned into an error, so a reply
                        // whose data is missing ends in onFailed rather than updateMyBusiness.
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs when subscribe is called, so the request is
                        // registered with BasePresenter before any reply can arrive.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<PageList<Business>>() {
                               @Override
                               public void onSuccess(PageList<Business> data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateMyBusiness(data);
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
