/*
 * Sign list detail contract: queryEtpsSignatureList takes an Apply, and the view receives a List
 * of SignStatusModel, the same shape SignStatusContract uses.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.Apply;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.util.List;

public interface SignListDetailContract {
    interface ISignListDetailView extends IView {
        void updateSignStatus(List<SignStatusModel> model);
    }

    interface ISignListDetailPresenter extends IPresenter<ISignListDetailView> {
        void queryEtpsSignatureList(Apply model);
    }
}
