/*
 * MVP contract for uploading a charter file: the presenter takes a file path, and the view
 * receives the uploaded AttachFileDesc.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface CharterContract {
    interface ChartPresenter extends IPresenter<CharterView> {
        void requestFileUpload(String charterFilePath);
    }

    interface CharterView extends IView {
        void updateFileUpload(AttachFileDesc fileDesc);
    }
}
