/*
 * Declares the simple repeal form screen: both presenter requests take an EtpsCompanyInfoRequest,
 * and the view's single callback delivers the loaded form as an EtpsCompanySR.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface SimpleRepealContract {

    interface ISimpleRepealView extends IView{

        void getCompanySimpleRepealSuccess(EtpsCompanySR getCompanySimpleRepeal);

    }

    interface ISimpleRepealPresenter extends IPresenter<ISimpleRepealView>{
        //获取填报表单信息
        void getCompanySimpleRepeal(EtpsCompanyInfoRequest etpsCompanyInfoRequest);
        //查询企业基础信息
        void requestGetCompanyInfo(EtpsCompanyInfoRequest etpsCompanyInfoRequest);
    }
}
