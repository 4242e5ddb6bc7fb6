/*
 * Loads one page of schedule items, and asks the server about a list of etpsNames for batch
 * signing, each as a single POST whose response data goes to the attached view. Both requests use
 * the same OkGo chain: JSON body, JsonConvert parsing into a ServerResponse, a map to the data
 * field, RxHelper.toUiThread, and registration of the subscription with addDisposable. Both hide
 * loading before reporting either success or a tag-0 failure.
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
import com.yc.aic.model.CheckIsBatchReq;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageInfoResult;
import com.yc.aic.model.PageList;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.mvp.contract.ScheduleContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

/**
 * 日程安排Presenter
 */

public class SchedulePresenter extends BasePresenter<ScheduleContract.IScheduleView> implements ScheduleContract.ISchedulePresenter {

    @Override
    public void requestScheduleItems(PageAttr pageAttr) {
        // The nested generic type is spelled out in the post call, in the converter's anonymous
        // subclass and in the ObservableBody so that all three agree. The empty braces create a
        // subclass whose generic superclass keeps that full type at runtime despite erasure.
        OkGo.<ServerResponse<PageInfoResult<PageList<ScheduleItem>>>>post(ServerApi.QUERY_SCHEDULE_ITEMS)
                .upJson(Convert.toJson(pageAttr))
                .converter(new JsonConvert<ServerResponse<PageInfoResult<PageList<ScheduleItem>>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PageInfoResult<PageList<ScheduleItem>>>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<PageInfoResult<PageList<ScheduleItem>>>() {
                    @Override
                    public void onSuccess(PageInfoResult<PageList<ScheduleItem>> pageListPageInfoResult) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateScheduleItems(pageListPageInfoResult);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }
                    }
                });
    }

    @Override
    public void requestIsBatchSign(CheckIsBatchReq checkIsBatchReq) {
        // Only the etpsNames field is serialized as the request body, not the whole
        // CheckIsBatchReq; a null checkIsBatchReq throws before any request is built.
        OkGo.<ServerResponse<String>>post(ServerApi.QUERY_IS_BATCHSIGN_BY_ETP_NAMES)
                .upJson(Convert.toJson(checkIsBatchReq.etpsNames))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The raw data string is handed to getIsBatchResult unparsed, and
                            // interpreting it is left to the view.
                            getView().getIsBatchResult(s);
                        }
                    }
                }, new RxOnFail<Throwable>() {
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
