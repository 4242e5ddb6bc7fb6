/*
 * Declares the pre-submit step of a repeal: the presenter sends an EtpsCompanyRepeal either as a
 * first submission or as an update, and the view gets a PreSubmitResp back for each.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface RepealPreSubmitContract {
    interface IRepealPreSubmitView extends IView{
        void updateRepealPreSubmit(PreSubmitResp response);

        //更新
        void updateCompanyRepeal(PreSubmitResp response);
    }

    interface IRepealPreSubmitPresenter extends IPresenter<IRepealPreSubmitView>{
        //注销前事项提交
        void requestRepealPreSubmit(EtpsCompanyRepeal request);

        //更新
        void requestUpdateCompanyRepeal(EtpsCompanyRepeal request);
    }
}
