/*
 * Verification code contract for registration and password recovery, with an image code, separate
 * send and get SMS methods for each flow, one shared SMS check, and a countdown.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.RegisterSmsReq;
import com.yc.aic.model.VerifyCodeReq;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface RegisterContract {

    interface IRegisterView extends IView {
        void updateVertNumberCode(String message);

        void updateSendSmsVerifyCode();

        void updateCheckSmsVerifyCode();

        void onCountDownStart();

        void onCountingDown(long time);

        void onCountDownCompleted();

    }

    interface IRegisterPresenter extends IPresenter<IRegisterView> {
        void getVertNumberCode(VerifyCodeReq verifyCode);

        void sendSmsVerifyCodeForRegister(VerifyCodeReq req);

        void getRegisterSmsCode(RegisterSmsReq codeReq);

        void sendSmsVerifyCodeForForget(VerifyCodeReq req);

        void getForgetSmsCode(RegisterSmsReq codeReq);

        void checkSmsVerifyCode(CheckVerifyCodeReq req);

        /**
         * Takes an int, while onCountingDown gives the view a long; the final modifier on an
         * interface parameter does not bind implementations.
         */
        void handleCountDown(final int time);
    }
}
