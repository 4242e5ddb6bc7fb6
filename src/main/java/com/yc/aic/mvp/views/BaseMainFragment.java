/*
 * Base for root fragments: it turns swipe-back off, and back needs two presses within WAIT_TIME
 * (2000 ms). The first press records the time and shows a toast; a second press inside that window
 * clears the once-authed flag and finishes the activity.
 */
package com.yc.aic.mvp.views;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.utils.ToastUtil;

public abstract class BaseMainFragment<P extends IPresenter> extends BaseFragment<P> {
    private static final long WAIT_TIME = 2000L;
    private long touchTime = 0;

    @Override
    public boolean onBackPressedSupport() {
        if (System.currentTimeMillis() - touchTime < WAIT_TIME) {
            AppContext.setIsOnceAuthed(false);
            _mActivity.finish();
        } else {
            touchTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.press_again_to_exit);
        }
        return true;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
