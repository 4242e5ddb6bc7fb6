/*
 * Binds BasePresenter to InformContract's view and presenter types without adding any requests of
 * its own.
 */
package com.yc.aic.mvp.presenter;

import com.yc.aic.mvp.contract.InformContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

public class InformPresenter extends BasePresenter<InformContract.IInformCView> implements InformContract.IInformCPresenter {
}
