/*
 * Pairs the logout view with its presenter. getPbOperator ends in updatePbRepeal, and each SMS
 * call ends in its matching update method, while handleCountDown drives the three countdown
 * callbacks.
 */
package com.yc.aic.ui.individual.logout;

import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.EtpsInfo;
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface IndividualLogoutContract {

    interface IIndividualLogoutView extends IView {

        void updatePbRepeal(EtpsInfo etps);

        /**
         * Receives the seconds still left, counting down to 0.
         */
        void onCountingDown(long millisUntilFinished);

        void onCountDownCompleted();

        void onCountDownStart();

        void updateSendSmsVerifyCode();

        void updateCheckSmsVerifyCode();
    }

    interface IIndividualLogoutPresenter extends IPresenter<IIndividualLogoutView> {

        void getPbOperator(RegNo regNo);

        void handleCountDown(int countDown);

        void sendSmsVerifyCode(Phone phone);

        void checkSmsVerifyCode(CheckVerifyCodeReq checkVerifyCodeReq);

    }
}
