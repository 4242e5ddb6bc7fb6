/*
 * Contract for the mine screen, combining message totals, certificate existence check, auth
 * signature, face ID and face record requests, real-name logging, getTelAndQQ, the face
 * recognition switch and app update. Every view callback has a presenter request of matching name;
 * requestAddRealNameLog has no callback, and getTelAndQQ is paired with updateTelAndQQModel.
 * Unlike LoginContract, getTelAndQQ here declares no checked exception, so callers need no try
 * block.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AddRealNameLogReq;
import com.yc.aic.model.AppUpdateReq;
import com.yc.aic.model.AppUpdateResp;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.TotalMessage;
import com.yc.aic.model.TxFace;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface MineContract {

    interface IMineView extends IView {
        void updateTotalMessage(TotalMessage totalMessage);

        void checkCertExistSuccess();

        void updateAuthSignature(String s);

        void updateGetTxFaceId(TxFace txFace);

        void updateAddFaceRecord();

        void updateTelAndQQModel(TelAndPhoneDataModel dataModel);

        void updateFaceRecognitionSwitch(FaceRecognitionResult faceRecognitionSwitch);

        void appUpdate(AppUpdateResp result);
    }

    interface IMinePresenter extends IPresenter<IMineView> {
        void requestTotalMessage();

        void checkCertExist(String cerUid);

        void requestAuthSignature(AuthReq authReq);

        void requestGetTxFaceId();

        void requestAddFaceRecord(FaceRecord faceRecord);

        void requestAddRealNameLog(AddRealNameLogReq addRealNameLogReq);

        void getTelAndQQ();

        void requestFaceRecognitionSwitch();

        void requestAppUpdate(AppUpdateReq appUpdateReq);
    }

}
