/*
 * Declares duplicate-check queries for people entered in a form: each presenter request sends a
 * TouchRequest, and its matching view callback receives the TouchRes.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.TouchRequest;
import com.yc.aic.model.TouchRes;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface TouchContract {

    interface ITouchContractView extends IView{

        void updateQueryJcz(TouchRes touchRes);
        void updateQueryQzz(TouchRes touchRes);
    }

    interface ITouchContractPresenter extends IPresenter<ITouchContractView>{

        //投资人联络人查询防重
        void requestQueryJcz(TouchRequest touchRequest);
        //清算组成员查询防重
        void requestQueryQzz(TouchRequest touchRequest);
    }
}
