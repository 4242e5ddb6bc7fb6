/*
 * Defines the app-update exchange, where the presenter is given an AppUpdateReq and the view's
 * appUpdate callback receives an AppUpdateResp.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AppUpdateReq;
import com.yc.aic.model.AppUpdateResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface AppUpdateContract {
    interface IAppUpdateView extends IView {
        void appUpdate(AppUpdateResp resp);
    }

    interface IAppUpdatePresenter extends IPresenter<IAppUpdateView> {
        void requestAppUpdate(AppUpdateReq req);
    }

}
