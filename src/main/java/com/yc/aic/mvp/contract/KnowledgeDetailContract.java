package com.yc.aic.mvp.contract;

import com.yc.aic.model.knowledge.KnowledgeDetailRequest;
import com.yc.aic.model.knowledge.KnowledgeDetailResponse;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface KnowledgeDetailContract {


    interface KnowledgeDetailView extends IView {
        void updateKnowledgeDetail(KnowledgeDetailResponse knowledgeDetailResponse);

    }

    interface KnowledgeDetailPresenter extends IPresenter<KnowledgeDetailView> {
        void requestKnowledgeDetail(KnowledgeDetailRequest knowledgeDetailRequest);
    }
}
