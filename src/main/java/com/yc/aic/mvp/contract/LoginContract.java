/*
 * Login screen contract: account login, the same three QR code methods as LicenseLoginContract, a
 * verification code request, and getTelAndQQ. getTelAndQQ is the only presenter method that
 * declares IOException, so callers must catch or rethrow it.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.User;
import com.yc.aic.model.VerifyCodeReq;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.model.login.QrCodeReq;
import com.yc.aic.model.login.QrCodeResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.io.IOException;

public interface LoginContract {
    interface ILoginPresenter extends IPresenter<ILoginView> {
        /**
         * The boolean parameter is named userName, so a caller passes a flag here, not a name
         * string.
         */
        void requestLogin(User user, boolean userName);

        void createQrCode(String qrId);

        void getQrCode(QrCodeReq details);

        void getQrCodeInfo(QrCodeReq details);

        void getVertNumberCode(VerifyCodeReq verCodeReq);

        void getTelAndQQ() throws IOException;
    }

    interface ILoginView extends IView {
        void updateLogin(String token);

        void updateCreateQrCode(byte[] bytes);

        void updateGetQrCode(QrCodeResp result);

        void updateGetQrCodeInfo(String info);

        /**
         * getNewVertNumberCode is a view callback without arguments, separate from
         * updateVertNumberCode, which receives a string.
         */
        void getNewVertNumberCode();

        void updateVertNumberCode(String pic);

        /**
         * Results of getTelAndQQ have two view callbacks: a typed TelAndPhoneDataModel and a raw,
         * unparameterized V2Response.
         */
        void updateTelAndQQModel(TelAndPhoneDataModel dataModel);

        void updateTelAndQQ(V2Response v2Response);
    }
}
