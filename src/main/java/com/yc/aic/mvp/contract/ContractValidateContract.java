/*
 * MVP contract for checking a company contact: the presenter gets contact data by registration
 * number, sends and checks an SMS code, and runs a countdown. The view gets the EtpsInfo,
 * completion callbacks with no argument for the SMS steps, and start, tick and finish events for
 * the countdown.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.EtpsInfo;
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface ContractValidateContract {
    interface IContractValidatePresenter extends IPresenter<IContractValidateView> {
        void getCompanyContract(RegNo regNo);

        void sendSmsVerifyCode(Phone phone);

        void checkSmsVerifyCode(CheckVerifyCodeReq checkVerifyCodeReq);

        /**
         * count is the countdown's starting value; onCountingDown reports the time left in
         * milliseconds.
         */
        void handleCountDown(final int count);
    }

    interface IContractValidateView extends IView {
        void updateCompanyContract(EtpsInfo etpsInfo);

        void updateSendSmsVerifyCode();

        void updateCheckSmsVerifyCode();

        void onCountingDown(long millisUntilFinished);

        void onCountDownCompleted();

        void onCountDownStart();
    }
}
