/*
 * Fetches application-progress records from QUERY_BUSINESS_LIST and hands them to a
 * QueryProgressContract view. The request object is posted as JSON, and the reply is parsed into a
 * ServerResponse wrapping a PageList of QueryProgressResp, of which only the PageList is kept. The
 * result reaches the view through updateQueryProgress, or through showFailed(0, error) on failure,
 * in either case only while a view is attached.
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
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryProgressReq;
import com.yc.aic.model.QueryProgressResp;
import com.yc.aic.mvp.contract.QueryProgressContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class QueryProgressPresenter extends BasePresenter<QueryProgressContract.IQueryProgressView>
        implements QueryProgressContract.IQueryProgressPresenter {

    /**
     * 查询申请进度
     *
     * @param queryProgressReq
     */
    @Override
    public void requestQueryProgress(QueryProgressReq queryProgressReq) {
        // The empty-braced anonymous JsonConvert subclass keeps the nested generic type in its
        // class signature so reflection can see it; without the braces erasure would drop it.
        OkGo.<ServerResponse<PageList<QueryProgressResp>>>post(ServerApi.QUERY_BUSINESS_LIST)
                .upJson(Convert.toJson(queryProgressReq))
                .converter(new JsonConvert<ServerResponse<PageList<QueryProgressResp>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PageList<QueryProgressResp>>>())
                .map(new Function<ServerResponse<PageList<QueryProgressResp>>, PageList<QueryProgressResp>>() {
                    @Override
                    public PageList<QueryProgressResp> apply(ServerResponse<PageList<QueryProgressResp>> response) throws Exception {
                        // A null PageList in data makes RxJava 2's map throw NullPointerException,
                        // so such a reply ends in the failure callback, not in
                        // updateQueryProgress.
                        return response.data;
                    }
                })
                .compose(RxHelper.<PageList<QueryProgressResp>>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The subscription is registered through addDisposable before any result
                        // or error can arrive.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<PageList<QueryProgressResp>>() {
                    @Override
                    public void onSuccess(PageList<QueryProgressResp> queryProgressRespMap) {
                        // Guarded so that a reply arriving after the view is detached is dropped.
                        // Loading is hidden on both outcomes so the indicator is always cleared.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateQueryProgress(queryProgressRespMap);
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
