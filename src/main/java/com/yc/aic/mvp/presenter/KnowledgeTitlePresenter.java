/*
 * Loads the list of knowledge titles for a KnowledgeTitleRequest and gives it to the title view.
 * The request is posted as JSON to KNOWLEDGE_TITLE_LIST, and the ServerResponse is unwrapped to
 * its ArrayList data. RxHelper.toUiThread is then applied and the subscription is added through
 * addDisposable from the base presenter. Both outcomes hide the loading indicator first, and
 * failures are reported with showFailed and code 0.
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
import com.yc.aic.model.knowledge.KnowledgeTitleRequest;
import com.yc.aic.model.knowledge.KnowledgeTitleResponse;
import com.yc.aic.mvp.contract.KnowledgeTitleContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * describe:百科标题
 */
public class KnowledgeTitlePresenter extends BasePresenter<KnowledgeTitleContract.KnowledgeTitleView> implements KnowledgeTitleContract.KnowledgeTitlePresenter {

    @Override
    public void requestKnowledgeTitle(KnowledgeTitleRequest request) {
        // The list is passed on as received, so an empty array still counts as success. A null
        // data field fails in map and reaches onFailed.
        OkGo.<ServerResponse<ArrayList<KnowledgeTitleResponse>>>post(ServerApi.KNOWLEDGE_TITLE_LIST)
                .upJson(Convert.toJson(request))
                .converter(new JsonConvert<ServerResponse<ArrayList<KnowledgeTitleResponse>>>(){})
                .adapt(new ObservableBody<>())
                .map((Function<ServerResponse<ArrayList<KnowledgeTitleResponse>>, ArrayList<KnowledgeTitleResponse>>) response -> response.data)
                .compose(RxHelper.<ArrayList<KnowledgeTitleResponse>>toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<ArrayList<KnowledgeTitleResponse>>() {
                            @Override
                            public void onSuccess(ArrayList<KnowledgeTitleResponse> s) {
                                // Both callbacks are skipped once the view is detached, since the
                                // reply may arrive after the view is gone.
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().updateKnowledgeTitle(s);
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
