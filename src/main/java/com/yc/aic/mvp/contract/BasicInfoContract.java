/*
 * MVP contract for the basic info screen: the presenter asks for company name-change data with an
 * EtpsCompanyInfoRequest, and the view takes a SimpleEtps.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.SimpleEtps;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface BasicInfoContract {
    interface IBasicInfoPresenter extends IPresenter<IBasicInfoView> {
        void requestGetCompanyChangeName(EtpsCompanyInfoRequest companyBaseInfo);
    }

    interface IBasicInfoView extends IView {
        void updateGetCompanyChangeName(SimpleEtps simpleEtps);
    }
}
