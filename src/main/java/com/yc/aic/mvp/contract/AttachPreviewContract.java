/*
 * Links an attachment URL given to the presenter with a File that the view's updatePdfFile
 * receives.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.io.File;

public interface AttachPreviewContract {

    interface IAttachPreviewView extends IView {
        void updatePdfFile(File pdfFile);
    }

    interface IAttachPreviewPresenter extends IPresenter<IAttachPreviewView> {
        void requestPdfFile(String attachUrl);
    }

}
