/*
 * MVP contract for material files: the presenter uploads a file or creates a document, each keyed
 * by a String, and the view takes an AttachFileDesc or an AppendixRequest.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AppendixRequest;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface FileUploadContract {
    interface IFileUploadPresenter extends IPresenter<IFileUploadView> {
        void requestFileUpload(String etpsId);

        void requestCreateWrit(String etpsId);
    }

    interface IFileUploadView extends IView {
        void updateFileUpload(AttachFileDesc fileDesc);

        void updateCreateWrit(AppendixRequest appendixRequest);
    }
}
