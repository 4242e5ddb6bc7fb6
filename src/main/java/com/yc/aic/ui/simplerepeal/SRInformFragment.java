/*
 * Shows the business-notice step before the agent step. The company type and enterprise id come in
 * through the arguments, the start button's enabled state follows the agree box, and starting
 * closes this screen and opens the agent step with both values and -1. There is no presenter.
 */
package com.yc.aic.ui.simplerepeal;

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

public class SRInformFragment extends BaseFragment {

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
     * The keys must match the ones read back in initData.
     */
    public static SRInformFragment newInstance(String companyType, String etpsId) {
        SRInformFragment fragment = new SRInformFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COMPANY_TYPE", companyType);
        bundle.putString("ETPS_ID", etpsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // getArguments() is non-null only when the fragment was made through newInstance.
        companyType = getArguments().getString("COMPANY_TYPE");
        etpsId = getArguments().getString("ETPS_ID");
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("业务告知");

        // Runs only when the box changes, so the button's first state comes from the layout.
        cbAgree.setOnCheckedChangeListener(
                (compoundButton, checked) ->
                        ViewHelper.setButtonEnabledStatus(tvStartDealWith, checked));

        ViewHelper.click(tvStartDealWith, view -> {
            // Checked again at tap time, so an unchecked box makes the tap do nothing even if the
            // button is enabled.
            if (cbAgree.isChecked()) {
                pop();
                NavigatorUtil.navigateToSRAgent(companyType, etpsId, -1);
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // Returns null, so nothing here may call getPresenter().
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_simple_repeal_inform;
    }
}
