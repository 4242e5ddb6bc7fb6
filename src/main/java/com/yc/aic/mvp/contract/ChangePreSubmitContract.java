/*
 * MVP contract for submitting a company change ahead of the final step: the presenter sends or
 * updates an EtpsCompanyChange, and both view callbacks take a PreSubmitResp.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface ChangePreSubmitContract {
    interface IChangePreSubmitPresenter extends IPresenter<IChangePreSubmitView> {
        void requestChangePreSubmit(EtpsCompanyChange change);

        /**
         * Updates an existing change instead of making a new pre-submission; its result comes
         * through updateCompanyChange.
         */
        void requestUpadateCompanyChange(EtpsCompanyChange companyChangeConditionVO);
    }

    interface IChangePreSubmitView extends IView {
        void updateChangePreSubmit(PreSubmitResp preSubmitResp);

        void updateCompanyChange(PreSubmitResp preSubmitResp);
    }
}
