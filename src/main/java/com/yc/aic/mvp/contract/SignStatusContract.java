/*
 * Sign status contract: requestSignStatus takes an Apply and is paired with a List of
 * SignStatusModel for the view, while deletion and submission each take an IdWrapper named opCode
 * and have view callbacks with no data.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.Apply;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.util.List;

public interface SignStatusContract {

    interface ISignStatusView extends IView {
        void updateSignStatus(List<SignStatusModel> model);

        void updateDeleteBusiness();

        void updateSubmit();
    }

    interface ISignStatusPresenter extends IPresenter<ISignStatusView> {
        void requestSignStatus(Apply model);

        void requestDeleteBusiness(IdWrapper opCode);

        void requestSubmit(IdWrapper opCode);
    }

}
