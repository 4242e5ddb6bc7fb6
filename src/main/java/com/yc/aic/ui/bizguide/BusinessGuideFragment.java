/*
 * Shows a business guide screen with a titled toolbar and back navigation, built from
 * fragment_business_guide with no presenter; its view fields are set by the view binding before
 * initView uses them.
 */
package com.yc.aic.ui.bizguide;

import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BusinessGuideFragment extends BaseFragment {


    TextView tvShowDetail;
    TextView toolbarTitle;
    RadioButton rbLeft;
    RadioButton rbRight;
    SegmentedGroup segmentedGroup;
    Toolbar toolbar;

    public static BusinessGuideFragment newInstance() {
        BusinessGuideFragment fragment = new BusinessGuideFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        // toolbarTitle and toolbar must already be bound here, or these calls fail on null.
        toolbarTitle.setText("业务引导");
        initToolbarNav(toolbar);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_guide;
    }


}
