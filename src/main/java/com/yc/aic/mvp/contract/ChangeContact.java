/*
 * MVP contract for changing an individual business: the presenter looks up business info, contact
 * data and name-change data by registration number, and sends and checks an SMS code. The view has
 * one success callback for each of these results.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.change.ChangeNameModel;
import com.yc.aic.ui.individual.logout.LogoutQuery;

public interface ChangeContact {
    interface IChangeContactPresenter extends IPresenter<IChangeContactView> {
        void getPbInfo(RegNo regNo);

        void queryContact(RegNo regNo);

        /**
         * The SMS callbacks take no argument, so the view learns only that sending or checking has
         * finished, not any data.
         */
        void sendSmsVerifyCode(Phone phone);

        void queryCompanyChangeName(RegNo regNo);

        void checkSmsVerifyCode(CheckVerifyCodeReq checkVerifyCodeReq);

    }

    interface IChangeContactView extends IView {
        void getCompanyChangeNameSuccess(ChangeNameModel etpss);

        void QueryContactSuccess(LogoutQuery logoutQuery);

        void getPbInfoSuccess(EtpsInvididual etpsPbBaseinfo);

        void updateSendSmsVerifyCode();

        void updateCheckSmsVerifyCode();
    }
}
