/*
 * Sends five kinds of lookup requests to the server through OkGo and hands each decoded result to
 * the attached view. Every method builds the same chain: serialize the request object to a JSON
 * body, post it, convert the reply into a ServerResponse, keep only its data field, compose
 * RxHelper.toUiThread, register the subscription with addDisposable, then call hideLoading plus
 * one result method on success or showFailed on error. The only shared state is what BasePresenter
 * holds: the view reference checked by isViewAttached and the disposables collected through
 * addDisposable.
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
import com.yc.aic.model.BusinessScopeReq;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.ParentIdWrapper;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPb;

import java.util.List;

/**
 * Has no fields of its own; each call builds a fresh request chain, so repeated or overlapping
 * calls create separate subscriptions that all report to the same view.
 */
public class DictValuePresenter extends BasePresenter<DictValueContract.IDictValueView> implements DictValueContract.IDictValuePresenter {

    @Override
    public void queryMyInfo(EtpsPb etpsPb) {
        // Posts the EtpsPb to GET_COMPANY_PB and reads data as an EtpsInvididual. The empty braces
        // after JsonConvert make an anonymous subclass, which keeps the full generic type in its
        // class signature where reflection can read it despite erasure. If data is null, RxJava
        // 2's map rejects the null value, so the chain ends in the failure callback instead of
        // onSuccess.
        OkGo.<ServerResponse<EtpsInvididual>>post(ServerApi.GET_COMPANY_PB)
                .upJson(Convert.toJson(etpsPb))
                .converter(new JsonConvert<ServerResponse<EtpsInvididual>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsInvididual>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<EtpsInvididual>() {
                    @Override
                    public void onSuccess(EtpsInvididual result) {
                        // The reply can arrive after the view has been detached; the guard then
                        // drops the result instead of calling into a view that is gone.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().requestMySlInfo(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Network errors, conversion errors and the null-data case all end
                            // here as a message, and every failure path in this class passes code
                            // 0.
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    /**
     * 获取字典值
     */
    @Override
    public void requestDictValue(QueryDictValue queryDictValue, final int i) {
        // Posts the query to QUERY_DIT_VALUE and gets back one page of DictValue entries inside a
        // PageList. The int i is never sent to the server; the success callback captures it and
        // hands it back unchanged, so requestDictValue(q, 2) ends in updateDictValues(page, 2).
        OkGo.<ServerResponse<PageList<DictValue>>>post(ServerApi.QUERY_DIT_VALUE)
                .upJson(Convert.toJson(queryDictValue))
                .converter(new JsonConvert<ServerResponse<PageList<DictValue>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PageList<DictValue>>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<PageList<DictValue>>() {
                    @Override
                    public void onSuccess(PageList<DictValue> result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateDictValues(result, i);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    /**
     * 获取字典值
     */
    @Override
    public void requestLastDictValue(QueryDictValue queryDictValue) {
        // Same chain as requestDictValue but against QUERY_LAST_DICT_VALUE_LIST_BY_DICT.
        OkGo.<ServerResponse<PageList<DictValue>>>post(ServerApi.QUERY_LAST_DICT_VALUE_LIST_BY_DICT)
                .upJson(Convert.toJson(queryDictValue))
                .converter(new JsonConvert<ServerResponse<PageList<DictValue>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PageList<DictValue>>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<PageList<DictValue>>() {
                    @Override
                    public void onSuccess(PageList<DictValue> result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // With no tag parameter here, the constant 555 takes the place of the
                            // caller's i; it is the only thing that distinguishes these replies
                            // from requestDictValue's in updateDictValues.
                            getView().updateDictValues(result, 555);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    @Override
    public void queryBusinessScopeList(BusinessScopeReq businessScopeReq) {
        // Posts the BusinessScopeReq to QUERY_BUSINESS_SCOPE_LIST; data is a plain List rather
        // than a PageList, so the view receives everything returned in one callback with no paging
        // wrapper.
        OkGo.<ServerResponse<List<BusinessScopeResp>>>post(ServerApi.QUERY_BUSINESS_SCOPE_LIST)
                .upJson(Convert.toJson(businessScopeReq))
                .converter(new JsonConvert<ServerResponse<List<BusinessScopeResp>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<List<BusinessScopeResp>>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<List<BusinessScopeResp>>() {
                    @Override
                    public void onSuccess(List<BusinessScopeResp> result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().queryBusinessScopeListSuccess(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    @Override
    public void queryIndustryCodeList(ParentIdWrapper parentIdWrapper) {
        // Posts the ParentIdWrapper to QUERY_INDUSTRY_CODE_LIST and delivers a plain list of
        // DictValue to queryIndustryCodeListSuccess, a separate view path from updateDictValues.
        OkGo.<ServerResponse<List<DictValue>>>post(ServerApi.QUERY_INDUSTRY_CODE_LIST)
                .upJson(Convert.toJson(parentIdWrapper))
                .converter(new JsonConvert<ServerResponse<List<DictValue>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<List<DictValue>>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<List<DictValue>>() {
                    @Override
                    public void onSuccess(List<DictValue> result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().queryIndustryCodeListSuccess(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }
}
