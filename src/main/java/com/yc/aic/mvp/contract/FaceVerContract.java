/*
 * Face verification contract: the presenter fetches a FaceQrCode, checks certificate existence by
 * a uniqueIds string, and queries verification status for one uuid and credentialId or for a list
 * of BatchCertResultReq.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.BatchCertResultReq;
import com.yc.aic.model.FaceQrCode;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.util.List;

public interface FaceVerContract {
    /**
     * The certificate check has separate success and failure callbacks, and status arrives as a
     * V2Response of String.
     */
    interface IFaceQrCodeView extends IView {
        void updateFaceQrCode(FaceQrCode faceQrCode);

        void checkCertExistSuccess();

        void checkCertExistFail();

        void notifyFaceVerStatus(V2Response<String> response);
    }

    interface IFaceQrCodePresenter extends IPresenter<IFaceQrCodeView> {
        void requestFaceQrCode();

        void checkCertExist(String uniqueIds);

        void requestFaceVerStatus(String uuid, String credentialId);

        void requestBatchFaceVerStatus(List<BatchCertResultReq> reqList);
    }
}
