/*
 * Registration and password recovery contract, also covering file upload, a primary user check, ID
 * card OCR, auth signature and the face recognition switch. The fromOCR flag given to
 * requestFileUpload is also a parameter of updateFileUpload, so the view receives the flag
 * alongside the AttachFileDesc.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.ForgetReq;
import com.yc.aic.model.OCRInfo;
import com.yc.aic.model.OCRQuery;
import com.yc.aic.model.PrimaryRegister;
import com.yc.aic.model.RegisterReq;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface PasswordContract {

    interface IPasswordView extends IView {
        void updateRegister(String message);

        void updateForget();

        void updateFileUpload(AttachFileDesc desc, boolean fromOCR);

        void updatePrimaryCheckUser(PrimaryRegister register);

        void updateOCRIdCard(OCRInfo ocrInfo);

        void updateAuthSignature(String s);

        void updateFaceRecognitionSwitch(FaceRecognitionResult faceRecognitionSwitch);
    }

    interface IPasswordPresenter extends IPresenter<IPasswordView> {
        void requestRegister(RegisterReq registerReq);

        void requestForget(ForgetReq forgetReq);

        void requestFileUpload(String fileName, boolean fromOCR);

        /**
         * Takes an OCRInfo and is paired with updatePrimaryCheckUser, which receives a
         * PrimaryRegister.
         */
        void primaryCheckUser(OCRInfo ocrInfo);

        void ocrIdCard(OCRQuery ocrQuery);

        /**
         * Has no view callback of its own and takes the same OCRInfo type as primaryCheckUser.
         */
        void requestRegisterAfterTCloudOcr(OCRInfo ocrInfo);

        void requestAuthSignature(AuthReq authReq);

        void requestFaceRecognitionSwitch();
    }
}
