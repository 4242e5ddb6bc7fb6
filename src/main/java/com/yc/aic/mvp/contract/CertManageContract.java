/*
 * Certificate management contract: requestCertManage is paired with a view callback taking a
 * cerUid string, and verUserPassword sends a User and is paired with a string result.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.User;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

/**
 * 证书管理接口
 */

public interface CertManageContract {

    interface ICertManageView extends IView {
        void updateCertManage(String cerUid);

        void verUserPasswordResult(String s);
    }

    interface ICertManagePresenter extends IPresenter<ICertManageView> {
        void requestCertManage();

        void verUserPassword(User req);
    }

}
