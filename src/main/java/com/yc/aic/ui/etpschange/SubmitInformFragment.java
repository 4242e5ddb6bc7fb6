/*
 * Shows the submission rules screen for a company change and lets the user continue only once the
 * agreement box is ticked. The change record arrives in the arguments and is handed on unchanged
 * to the document submission screen.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;

public class SubmitInformFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cbAgree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.tvStartDealWith)
    TextView tvStartDealWith;

    private EtpsCompanyChange etpsCompanyChange;

    public static SubmitInformFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        SubmitInformFragment fragment = new SubmitInformFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable
                ("ETPS_COMPANY_CHANGE");
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("变更登记材料提交规范");

        // On every toggle, the continue button's enabled state is set to match the checkbox.
        cbAgree.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            ViewHelper.setButtonEnabledStatus(tvStartDealWith, isChecked);
        }));

        ViewHelper.click(tvStartDealWith, v -> {
            // The checkbox is tested again at click time, so a click while it is unticked does
            // nothing. This fragment pops itself before navigating onward.
            if (cbAgree.isChecked()) {
                pop();
                NavigatorUtil.navigateToSubmitDocuments(etpsCompanyChange);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inform;
    }
}
