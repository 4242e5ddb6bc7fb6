/*
 * Fetches one message's detail from MESSAGE_DETAIL and shows it on the message detail view. The id
 * wrapper is posted as JSON, the reply is parsed into ServerResponse<MessageDetail>, and its data
 * is unwrapped and passed through RxHelper.toUiThread(). The Disposable is handed to the base
 * presenter before the result reaches the view.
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
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.MessageDetail;
import com.yc.aic.mvp.contract.MessageDetailContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.IMessageDetailView>
        implements MessageDetailContract.IMessageDetailPresenter {
    /**
     * On success, the detail goes to updateMessageDetail. On failure, including a null data field
     * (which RxJava 2's map turns into an error), the view gets showFailed with code 0. Both paths
     * hide loading only while the view is attached.
     */
    @Override public void requestMessageDetail(IdWrapper request) {
        OkGo.<ServerResponse<MessageDetail>>post(ServerApi.MESSAGE_DETAIL)
                .upJson(Convert.toJson(request))
                .converter(new JsonConvert<ServerResponse<MessageDetail>>() {})
                .adapt(new ObservableBody<>())
                .map(r -> r.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(MessageDetailPresenter.this::addDisposable)
                .subscribe(new RxOnSuccess<MessageDetail>() {
                    @Override
                    public void onSuccess(MessageDetail messageDetail) {
                        // The view may have detached before the reply lands, so the update is
                        // skipped in that case.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateMessageDetail(messageDetail);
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
