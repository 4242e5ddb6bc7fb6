/*
 * Shows a notice that the user must agree to before starting a change. newInstance stores the
 * company type and entity id as arguments, and initData reads them back into fields. The start
 * button is enabled only while the agreement box is ticked. Pressing it pops this screen and opens
 * the change flow with those two values.
 */
package com.yc.aic.ui.fragment;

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

public class ChangeInformFragment extends BaseFragment {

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

    public static ChangeInformFragment newInstance(String companyType, String etpsId) {
        ChangeInformFragment f = new ChangeInformFragment();
        Bundle b = new Bundle();
        b.putString("COMPANY_TYPE", companyType);
        b.putString("ETPS_ID", etpsId);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initData() {
        // These keys must match the ones written in newInstance; a fragment created without those
        // arguments has no bundle to read here.
        companyType = getArguments().getString("COMPANY_TYPE");
        etpsId = getArguments().getString("ETPS_ID");
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("业务告知");

        // The start button's enabled look follows the checkbox each time it changes.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewHelper.setButtonEnabledStatus(tvStartDealWith, isChecked);
        });

        ViewHelper.click(tvStartDealWith, v -> {
            // The tick is checked again at click time, so a click goes through only while the box
            // is ticked.
            if (cbAgree.isChecked()) {
                // This notice is popped first, and then the change flow is opened with the stored
                // type and id.
                pop();

                NavigatorUtil.navigateToChangeHolder(companyType, etpsId, -1);
            }
        });
    }


    @Override
    public IPresenter createPresenter() {
        // No presenter is needed, since this screen makes no requests.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inform;
    }


}
