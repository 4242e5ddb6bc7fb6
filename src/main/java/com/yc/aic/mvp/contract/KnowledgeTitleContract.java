/*
 * Knowledge title contract: one KnowledgeTitleRequest goes to the presenter, while the view
 * receives a List of KnowledgeTitleResponse, so a single request is paired with many responses.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.knowledge.KnowledgeTitleRequest;
import com.yc.aic.model.knowledge.KnowledgeTitleResponse;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.util.List;

public interface KnowledgeTitleContract {

    interface KnowledgeTitleView extends IView {
        void updateKnowledgeTitle(List<KnowledgeTitleResponse> knowledgeTitleResponses);
    }

    interface KnowledgeTitlePresenter extends IPresenter<KnowledgeTitleView>{
        void requestKnowledgeTitle(KnowledgeTitleRequest knowledgeTitleRequest);
    }
}
