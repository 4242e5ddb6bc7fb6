/*
 * Declares the contract between the screens in this package and their presenter: request methods
 * on the presenter side and update callbacks on the view side. Results are typed with model
 * classes such as PreSubmitResp and AttachFileDesc.
 */
package com.yc.aic.ui.pb;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.PbApproveName;
import com.yc.aic.ui.pb.model.PbCheckName;

public interface PbContract  {

    /**
     * Result callbacks a view must implement; updateCheckName takes no argument, unlike the
     * others.
     */
    interface IPbContractView extends IView {

        void updateCheckName();

        void updateSelectApproveName(PbApproveName data);

        void updateCreateWritOfPb(ChangeWrit data);

        void updateFileUpload(AttachFileDesc data);

        /**
         * The scan flag also appears on uploadLicenseFile, so a value given to that request can be
         * handed back with this result.
         */
        void updateLicenseFile(AttachFileDesc data,boolean scan);

        void updateCompanyPb(EtpsPb data);

        void updatePbUpdateSubmit(PreSubmitResp data);

        void updateCompanyPbPreSubmit(PreSubmitResp data);
    }

    /**
     * Typed on IPbContractView through IPresenter's type parameter, so an implementation works
     * against these callbacks.
     */
    interface IPbContractPresenter extends IPresenter<IPbContractView> {

        void requestCheckName(PbCheckName pbCheckName);

        void selectApproveName(PbApproveName pbApproveName);

        void requestCreateWritOfPb(EtpsInvididual etpsInvididual);

        void requestPbUpdateSubmit(EtpsInvididual etpsInvididual);

        void uploadLicenseFile(String filename,boolean scan);

        void getCompanyPb(EtpsCompanyInfoRequest request);

        void requestCompanyPbPreSubmit(EtpsInvididual request);

        void requestFileUpload(String filename);


    }



}
