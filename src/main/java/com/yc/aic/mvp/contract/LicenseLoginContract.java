/*
 * QR code contract for license login: createQrCode takes a qrId and is paired with
 * updateCreateQrCode, which receives raw bytes; getQrCode and getQrCodeInfo both take a QrCodeReq
 * and are paired with a QrCodeResp and a plain string respectively.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.login.QrCodeReq;
import com.yc.aic.model.login.QrCodeResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface LicenseLoginContract {
    interface ILicenseLoginPresenter extends IPresenter<ILicenseLoginView> {
        void createQrCode(String qrId);

        void getQrCode(QrCodeReq details);

        void getQrCodeInfo(QrCodeReq details);
    }

    interface ILicenseLoginView extends IView {
        void updateCreateQrCode(byte[] bytes);

        void updateGetQrCode(QrCodeResp result);

        void updateGetQrCodeInfo(String info);
    }

}
