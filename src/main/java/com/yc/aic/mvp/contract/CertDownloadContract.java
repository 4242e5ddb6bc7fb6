/*
 * Declares the certificate download screen's view and presenter, covering certificate download,
 * existence check and deletion, auth signature, face ID and face record requests, face recognition
 * check, customer refresh by certificate and real-name logging. Every presenter method except
 * requestAddRealNameLog has a view callback of matching name, for example downloadCert with
 * downloadCertSuccess and deleteCert with deleteCertSuccess.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AddRealNameLogReq;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.FaceData;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.Name;
import com.yc.aic.model.TxFace;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

/**
 * @Describe 证书下载界面的MVP接口
 */

public interface CertDownloadContract {
    interface ICertDownloadView extends IView {
        void downloadCertSuccess();

        void checkCertExistSuccess();

        void updateAuthSignature(String auth);

        void updateGetTxFaceId(TxFace txFace);

        void updateAddFaceRecord();

        void updateFaceRecognitionCheck();

        void updateRefreshCustomerByCert();

        void deleteCertSuccess();


    }

    interface ICertDownloadPresenter extends IPresenter<ICertDownloadView> {
        /**
         * All four arguments are plain strings, and certPwd and cerPasswd are separate parameters,
         * so callers must keep them in this order.
         */
        void downloadCert(String certName, String certPath, String certPwd, String cerPasswd);

        void checkCertExist(String cerUid);

        void requestAuthSignature(AuthReq authReq);

        void requestGetTxFaceId();

        void requestAddFaceRecord(FaceRecord faceRecord);

        void faceRecognitionCheck(FaceData faceData);

        void refreshCustomerByCert(Name name);

        void requestAddRealNameLog(AddRealNameLogReq addRealNameLogReq);

        void deleteCert(String fileName);
    }
}
