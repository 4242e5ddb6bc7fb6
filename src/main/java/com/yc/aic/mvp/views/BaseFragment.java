/*
 * Base fragment for swipe-back screens. onCreateView inflates the subclass layout and wraps it for
 * swipe-back unless canSwipeBack returns false. onViewCreated binds the views, creates and
 * attaches the presenter, then calls beforeInit, initData and initView in that order. Data loading
 * waits for loadData, which runs only after the enter animation ends. onDestroyView unbinds the
 * views and detaches the presenter, and navigate opens another fragment by posting an event on the
 * bus instead of starting it directly.
 */
package com.yc.aic.mvp.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.utils.BusUtil;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseFragment<P extends IPresenter> extends SwipeBackFragment implements IView {
    private P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // A subclass that overrides canSwipeBack to return false gets the plain inflated view.
        return canSwipeBack() ? attachToSwipeBack(view) : view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings, which means
        // onDestroyView expects onViewCreated to have run first.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
        beforeInit();
        initData();
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setParallaxOffset(0.5f);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        super.onDestroyView();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutResId();

    protected void initToolbarNav(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.mipmap.arrow_back_white);
        // Tapping the navigation icon calls onBackPressed on the host activity, _mActivity.
        toolbar.setNavigationOnClickListener(view -> _mActivity.onBackPressed());
    }

    public P getPresenter() {
        return presenter;
    }

    public void navigate(BaseFragment nextFragment) {
        // Posts a StartBrother event that carries the target fragment; whatever subscribes to that
        // event on the bus performs the actual transaction.
        BusUtil.post(new Event.StartBrother(nextFragment));
    }

    public boolean canSwipeBack() {
        return true;
    }

    protected void loadData() {
        /**
         * lazy load data,fragment transaction animation end then load data
         **/
        // implements by subclass
    }

    protected void initData() {
        /**init data**/
    }

    protected void initView() {
        /**init view**/
    }

    protected void beforeInit() {
        /**before view init**/
    }

    @Override
    public void showLoading() {
        // implements by subclass
    }

    @Override
    public void hideLoading() {
        // implements by subclass
    }

    @Override
    public void showFailed(int errorCode, String failedMessage) {
        // implements by subclass
    }
}
