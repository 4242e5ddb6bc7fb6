package com.yc.aic.mvp.presenter.base;

import com.yc.aic.mvp.views.IView;

/**
 * Presenter contract. BaseFragment and BaseActivity attach their view after binding and detach
 * it when the view is destroyed.
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();
}
