/*
 * Pairs a view and presenter for the company repeal screen: the presenter issues its queries with
 * an EtpsCompanyInfoRequest, and the view receives the loaded result as an EtpsCompanyRepeal.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface RepealContract {

    interface RepealView extends IView{
        void updateGetCompanyInfoSuccess(EtpsCompanyRepeal etpsCompanyRepeal);
    }

    interface RepealPresenter extends IPresenter<RepealView>{
        //查询企业基础信息
        void requestGetCompanyInfo(EtpsCompanyInfoRequest request);
        //查询企业注销信息
        void requestGetCompanyRepeal(EtpsCompanyInfoRequest request);
    }
}
