/*
 * Fetches a KnowledgeDetailResponse for the given request and hands it to the detail view. The
 * request object is serialized with Convert.toJson and posted to KNOWLEDGE_CONTENT. The
 * ServerResponse is unwrapped to its data field and passed through RxHelper.toUiThread, and the
 * subscription is registered with addDisposable.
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
import com.yc.aic.model.knowledge.KnowledgeDetailRequest;
import com.yc.aic.model.knowledge.KnowledgeDetailResponse;
import com.yc.aic.mvp.contract.KnowledgeDetailContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.functions.Function;

/**
 * describe:百科详情
 */
public class KnowledgeDetailPresenter extends BasePresenter<KnowledgeDetailContract.KnowledgeDetailView> implements KnowledgeDetailContract.KnowledgeDetailPresenter {

    @Override
    public void requestKnowledgeDetail(KnowledgeDetailRequest request) {
        // A reply without data fails in map, because RxJava 2 does not allow null results, so it
        // ends in onFailed instead of updateKnowledgeDetail.
        OkGo.<ServerResponse<KnowledgeDetailResponse>>post(ServerApi.KNOWLEDGE_CONTENT)
                .upJson(Convert.toJson(request))
                .converter(new JsonConvert<ServerResponse<KnowledgeDetailResponse>>(){})
                .adapt(new ObservableBody<>())
                .map((Function<ServerResponse<KnowledgeDetailResponse>, KnowledgeDetailResponse>) response -> response.data)
                .compose(RxHelper.<KnowledgeDetailResponse>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<KnowledgeDetailResponse>() {
                            @Override
                            public void onSuccess(KnowledgeDetailResponse s) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateKnowledgeDetail(s);
                                }
                            }
                        },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String s) {
                                // A failure just hides the loading indicator. The message string
                                // is dropped and showFailed is not called, so the view gets no
                                // error text from here.
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                        });
    }
}
