/*
 * Schedule contract with two requests: requestIsBatchSign sends a CheckIsBatchReq and is paired
 * with getIsBatchResult, which takes an id string, and requestScheduleItems pages by PageAttr.
 * Schedule items arrive wrapped twice, as a PageInfoResult around a PageList of ScheduleItem.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.CheckIsBatchReq;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageInfoResult;
import com.yc.aic.model.PageList;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface ScheduleContract {
    interface IScheduleView extends IView {
        void getIsBatchResult(String id);

        void updateScheduleItems(PageInfoResult<PageList<ScheduleItem>> pageList);
    }

    interface ISchedulePresenter extends IPresenter<IScheduleView> {
        void requestIsBatchSign(CheckIsBatchReq checkIsBatchReq);

        void requestScheduleItems(PageAttr pageAttr);
    }
}
