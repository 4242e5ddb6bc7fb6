/*
 * Base activity that hides the window title, inflates the layout a subclass chooses, binds views
 * with ButterKnife, creates and attaches a presenter, and then runs the initData and initView
 * hooks in that order. In onDestroy the presenter is detached before the superclass teardown, so
 * the presenter lets go of this view while the activity still exists. The IView loading and
 * failure callbacks do nothing here and are left for subclasses to override.
 */
package com.yc.aic.mvp.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.utils.PreferenceUtil;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseActivity<P extends IPresenter> extends SupportActivity implements IView {
    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate because a window feature has to be requested before any
        // content is set.
        beforeOnCreate();

        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView entirely.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        // createPresenter may return null, and the null checks here and in onDestroy let an
        // activity work without a presenter.
        presenter = createPresenter();
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
        // PreferenceUtil is set up before initData and initView run.
        PreferenceUtil.init(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        super.onDestroy();
    }

    private void beforeOnCreate() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initToolbarNav(Toolbar toolbar, Activity activity) {
        toolbar.setNavigationIcon(R.mipmap.arrow_back_white);
        // The listener calls onBackPressed on the activity that is passed in, which need not be
        // this one.
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }

    protected P getPresenter() {
        return presenter;
    }

    protected void initData() {
        /**init data**/
    }

    protected void initView() {
        /**init view**/
    }

    /**
     * change default fragmentation animation
     **/
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @Override
    public void showLoading() {
        /**implements by subclass**/
    }

    @Override
    public void hideLoading() {
        /**implements by subclass**/
    }

    @Override
    public void showFailed(int errorCode, String failedStr) {
        /**implements by subclass**/
    }
}
