/*
 * MVP contract for company change data: the presenter can load locally, fetch, or query a change
 * by EtpsCompanyInfoRequest, and the two view callbacks each take an EtpsCompanyChange.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface GetCompanyChangeContract {
    interface IGetCompanyChangePresenter extends IPresenter<IGetCompanyChangeView> {
        void loadFormDataFromLocal();

        void requestGetCompanyChange(EtpsCompanyInfoRequest companyBaseInfo);

        void requestQueryCompanyChange(EtpsCompanyInfoRequest companyBaseInfo);
    }

    interface IGetCompanyChangeView extends IView {
        void updateQueryCompanyChange(EtpsCompanyChange etpsCompanyChange);

        void updateGetCompanyChange(EtpsCompanyChange etpsCompanyChange);
    }
}
