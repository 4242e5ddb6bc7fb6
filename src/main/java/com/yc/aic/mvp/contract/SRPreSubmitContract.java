/*
 * Mirrors the repeal pre-submit contract for EtpsCompanySR data: one request submits and the other
 * updates, and each reply reaches the view as a PreSubmitResp.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface SRPreSubmitContract {

    interface ISRepealPreSubmitView extends IView{
        void updateSRPreSubmit(PreSubmitResp preSubmitResp);

        void updateCompanySR(PreSubmitResp preSubmitResp);
    }

    interface ISRepealPreSubmitPresenter extends IPresenter<ISRepealPreSubmitView>{
        void requestSRepealPreSubmit(EtpsCompanySR etpsCompanySR);

        void requestUpdateCompanySRepeal(EtpsCompanySR etpsCompanySR);

    }
}
