/*
 * Declares the final submission step: each presenter request is keyed by an id string, and the
 * view gets a PreSubmitResp through the matching callback.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface SubmitContract {
    interface ISubmitView extends IView{
        void updateModifySubmit(PreSubmitResp response);
        void updateSubmit(PreSubmitResp response);
    }

    interface ISubmitPresenter extends IPresenter<ISubmitView>{
        //前置修改提交
        void requestUpdateCompanyApply(String id);
        //提交
        void requestSubmit(String id);
    }
}
