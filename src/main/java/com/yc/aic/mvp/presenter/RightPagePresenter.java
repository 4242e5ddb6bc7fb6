/*
 * Presenter for the RightPageContract view that adds nothing beyond what BasePresenter provides.
 */
package com.yc.aic.mvp.presenter;

import com.yc.aic.mvp.contract.RightPageContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

public class RightPagePresenter extends BasePresenter<RightPageContract.IRightPageView>
		implements RightPageContract.IRightPagePresenter {

}
