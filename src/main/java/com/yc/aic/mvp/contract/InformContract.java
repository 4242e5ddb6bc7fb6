/*
 * An empty view and presenter pair; only the base IView and IPresenter members apply.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface InformContract {

    interface IInformCView extends IView {
    }

    interface IInformCPresenter extends IPresenter<IInformCView> {
    }
}
