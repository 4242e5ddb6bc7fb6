/*
 * Refusal contract: the presenter submits a Refusal, and the view's updateRefusal carries no
 * result data.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.Refusal;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface RefusalContract {

    interface IRefusalView extends IView {
        void updateRefusal();
    }

    interface IRefusalPresenter extends IPresenter<IRefusalView> {
        void requestRefusal(Refusal req);
    }

}
