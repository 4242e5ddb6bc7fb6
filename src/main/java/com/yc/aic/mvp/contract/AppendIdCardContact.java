/*
 * MVP contract for appending ID-card files: the presenter uploads a local file path with an isDel
 * flag, and the view callback takes the resulting AttachFileDesc with an isDel flag.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface AppendIdCardContact {
    interface IAppendIdCardPresenter extends IPresenter<IAppendIdCardView> {
        void uploadLicenseFile(String filePath, boolean isDel);
    }

    interface IAppendIdCardView extends IView {
        void updateLicenseFile(AttachFileDesc attachFileDesc, boolean isDel);
    }
}
