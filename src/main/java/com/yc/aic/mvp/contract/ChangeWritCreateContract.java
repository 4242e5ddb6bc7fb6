/*
 * MVP contract for creating change documents: the presenter builds them from a company change or
 * an individual-business record, or uploads a file. The view takes the created ChangeWrit or the
 * uploaded file's AttachFileDesc.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;
import com.yc.aic.ui.individual.EtpsInvididual;

public interface ChangeWritCreateContract {
    interface IChangeWritCreatePresenter extends IPresenter<IChangeWritCreateView> {
        void requestCreateWritOfChange(EtpsCompanyChange change);


        void requestCreateWritOfPersonChange(EtpsInvididual invididual);

        /**
         * The String parameter is passed as is to the upload.
         */
        void requestFileUpload(String change);
    }

    interface IChangeWritCreateView extends IView {
        void updateCreateWritOfChange(ChangeWrit change);


        void updateFileUpload(AttachFileDesc fileDesc);
    }
}
