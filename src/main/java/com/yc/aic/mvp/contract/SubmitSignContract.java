/*
 * Contract for the submit-and-sign screen, covering company apply attachments, whether signing is
 * needed, refusal, sign upload, auth signature, face ID, the face recognition switch, face records
 * and EBL signing. Each presenter request has a view callback of matching name. Here updateRefusal
 * receives a message string, while RefusalContract's version receives nothing.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.Apply;
import com.yc.aic.model.ApplyAttach;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.Refusal;
import com.yc.aic.model.SignModel;
import com.yc.aic.model.TxFace;
import com.yc.aic.model.UploadSign;
import com.yc.aic.model.ebl.EblReq;
import com.yc.aic.model.ebl.EblResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface SubmitSignContract {

    interface ISubmitSignView extends IView {
        void updateCompanyApplyAttach(ApplyAttach applyAttach);

        void updateNeedSign(SignModel signModel);

        void updateRefusal(String message);

        void updateUploadSign();

        void updateAuthSignature(String s);

        void updateGetTxFaceId(TxFace txFace);

        void updateFaceRecognitionSwitch(FaceRecognitionResult faceRecognitionSwitch);

        void updateAddFaceRecord();

        void updateEblSign(EblResp result);
    }

    interface ISubmitSignPresenter extends IPresenter<ISubmitSignView> {
        /**
         * Takes an IdWrapper and is paired with updateCompanyApplyAttach, which receives an
         * ApplyAttach; requestNeedSign instead takes an Apply and is paired with a SignModel.
         */
        void requestCompanyApplyAttach(IdWrapper opCode);

        void requestNeedSign(Apply req);

        void requestRefusal(Refusal refusal);

        void requestUploadSign(UploadSign sign);

        void requestAuthSignature(AuthReq authReq);

        void requestGetTxFaceId();

        void requestFaceRecognitionSwitch();

        void requestAddFaceRecord(FaceRecord faceRecord);

        /**
         * An EblReq goes in, and the paired updateEblSign receives an EblResp.
         */
        void requestEblSign(EblReq req);
    }

}
