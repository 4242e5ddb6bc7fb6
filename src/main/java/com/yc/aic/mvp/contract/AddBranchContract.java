/*
 * MVP contract for the add-branch screen: the presenter queries branch data from a
 * CompanyBaseInfo, and the view's callback takes the result as an EtpsBaseInfo.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.CompanyBaseInfo;
import com.yc.aic.model.EtpsBaseInfo;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface AddBranchContract {
    interface IAddBranchPresenter extends IPresenter<IAddBranchView> {
        void requestQueryBranch(CompanyBaseInfo baseInfo);
    }

    interface IAddBranchView extends IView {
        void updateQueryBranch(EtpsBaseInfo etpsBaseInfo);
    }
}
