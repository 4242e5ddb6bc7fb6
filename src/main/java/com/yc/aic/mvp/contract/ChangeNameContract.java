/*
 * Name change contract whose two presenter requests both take a Name; requestChangeName is paired
 * with updateChangeName, which takes a string, and requestChangeUserInfo with the data-free
 * updateUserInfo.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.Name;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface ChangeNameContract {

    interface IChangeNameView extends IView {
        void updateChangeName(String empty);

        void updateUserInfo();
    }

    interface IChangeNamePresenter extends IPresenter<IChangeNameView> {
        void requestChangeName(Name req);

        void requestChangeUserInfo(Name req);
    }
}
