/*
 * Progress query contract: a QueryProgressReq goes to the presenter and the view receives a
 * PageList of QueryProgressResp, so results come back paged.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryProgressReq;
import com.yc.aic.model.QueryProgressResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface QueryProgressContract {

    interface IQueryProgressView extends IView {
        void updateQueryProgress(PageList<QueryProgressResp> resp);
    }

    interface IQueryProgressPresenter extends IPresenter<IQueryProgressView> {
        void requestQueryProgress(QueryProgressReq req);
    }

}
