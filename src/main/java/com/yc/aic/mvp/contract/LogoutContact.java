/*
 * MVP contract for cancelling an individual business: the presenter gets business info, contact
 * data and earlier cancellation data by registration number, sends and checks an SMS code, and
 * loads paged dictionary values. Each of these has its own view callback.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.Phone;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;
import com.yc.aic.ui.individual.logout.EtpsPbLogout;
import com.yc.aic.ui.individual.logout.LogoutQuery;

public interface LogoutContact {
    interface ILogoutContactPresenter extends IPresenter<ILogoutContactView> {
        void getPbInfo(RegNo regNo);

        void queryContact(RegNo regNo);

        /**
         * As in ChangeContact, the SMS callbacks take no argument, so they report only that
         * sending or checking has finished.
         */
        void sendSmsVerifyCode(Phone phone);

        void getOldDataOfLogout(RegNo regNo);

        void checkSmsVerifyCode(CheckVerifyCodeReq checkVerifyCodeReq);


        /**
         * pageIndex is also passed to updateDictValues, which lets the view match a page of values
         * to its request.
         */
        void requestDictValue(QueryDictValue queryDictValue, int pageIndex);

    }

    interface ILogoutContactView extends IView {
        void getPbInfoSuccess(EtpsPbLogout etpsPbBaseinfo);

        void getPbLogoutInfoSuccess(EtpsPbLogout etpsPbLogout);

        void QueryContactSuccess(LogoutQuery logoutQuery);

        void updateSendSmsVerifyCode();

        void updateCheckSmsVerifyCode();

        void updateDictValues(PageList<DictValue> pageList, int pageIndex);

    }
}
