/*
 * A class that holds the nested view and presenter interfaces for the submit prompt; the presenter
 * asks for signature status by AppIdWrapper, and the view gets a list of SignStatusModel.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AppIdWrapper;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.util.List;

public class ISubmitPromptContract {

    public interface ISubmitPromptView extends IView {
        void getEtpsSignatureSuccess(List<SignStatusModel> signStatusModels);
    }

    public interface ISubmitPromptPresenter extends IPresenter<ISubmitPromptView> {
        void getEtpsSignature(AppIdWrapper appIdWrapper);

    }
}
