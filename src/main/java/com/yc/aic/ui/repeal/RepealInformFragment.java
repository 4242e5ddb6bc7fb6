/*
 * Shows a business notice that the user must accept before the repeal flow begins. Ticking the
 * checkbox enables the start button. Pressing that button removes this screen and opens the agent
 * step, passing the company type and enterprise id read from the fragment's arguments.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;

public class RepealInformFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.cbAgree)
    AppCompatCheckBox cbAgree;

    @BindView(R.id.tvStartDealWith)
    TextView tvStartDealWith;

    private String companyType;
    private String etpsId;

    /**
     * The bundle keys here must match the ones initData reads back.
     */
    public static RepealInformFragment newInstance(String companyType, String etpsId) {
        RepealInformFragment fragment = new RepealInformFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COMPANY_TYPE", companyType);
        bundle.putString("ETPS_ID", etpsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assumes the fragment was built through newInstance; with no arguments bundle, getArguments()
     * is null and these reads throw.
     */
    @Override
    protected void initData() {
        companyType = getArguments().getString("COMPANY_TYPE");
        etpsId = getArguments().getString("ETPS_ID");
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("业务告知");
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewHelper.setButtonEnabledStatus(tvStartDealWith, isChecked);

        });
        ViewHelper.click(tvStartDealWith, view -> {
            // The tap is checked again against the checkbox, so the flow starts only while the
            // notice is accepted, whatever the button's look.
            if (cbAgree.isChecked()) {
                // The notice is popped before navigating, so going back from the next step does
                // not return here.
                pop();
                NavigatorUtil.navigateToRepealAgent(companyType, etpsId, -1);
            }
        });
    }

    /**
     * The screen has no presenter and returns null.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inform;
    }

}
