/*
 * Paged business listing: the presenter takes a PageAttr, and the view receives a PageList of
 * Business entries through updateMyBusiness.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.Business;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageList;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface BusinessContract {

    interface IBusinessView extends IView {
        void updateMyBusiness(PageList<Business> myBusiness);
    }

    interface IBusinessPresenter extends IPresenter<IBusinessView> {
        void requestMyBusiness(PageAttr pageAttr);
    }

}
