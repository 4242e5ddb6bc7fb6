/*
 * Loads one page of messages from MESSAGE_PAGE and hands it to the message list view. The PageAttr
 * request is posted as JSON, and the reply is parsed into ServerResponse<PageList<MessageItem>>.
 * The page is unwrapped, sent through RxHelper.toUiThread() and registered with the base
 * presenter's disposables.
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
import com.yc.aic.model.MessageItem;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageList;
import com.yc.aic.mvp.contract.MessageContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

public class MessagePresenter extends BasePresenter<MessageContract.IMessageView> implements MessageContract.IMessagePresenter {
    /**
     * The page requested is whatever req holds, and this method keeps no paging state between
     * calls. A reply whose data is null fails inside map under RxJava 2 rules, so the view sees
     * showFailed(0, ...) instead of an empty page.
     */
    @Override public void requestMessageList(PageAttr req) {
        OkGo.<ServerResponse<PageList<MessageItem>>>post(ServerApi.MESSAGE_PAGE)
                .upJson(Convert.toJson(req))
                .converter(new JsonConvert<ServerResponse<PageList<MessageItem>>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MessagePresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<PageList<MessageItem>>() {
                    @Override
                    public void onSuccess(PageList<MessageItem> messageItemPageList) {
                        // Results for a detached view are dropped, and loading is hidden only when
                        // a view is present.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateMessageList(messageItemPageList);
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
