/*
 * Declares an empty view and presenter pair; neither side adds any method to IView or IPresenter.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface RightPageContract {

    interface IRightPageView extends IView{

    }

    interface IRightPagePresenter extends IPresenter<IRightPageView>{

    }
}
