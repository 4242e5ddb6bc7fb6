/*
 * Shows a business notice that the user must accept before starting. The checkbox enables or
 * disables the start button, and the start click goes ahead only while the box is checked, closing
 * this notice and opening CheckInMenuFragment.
 */
package com.yc.aic.ui.pb;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.CheckInMenuFragment;
import com.yc.aic.utils.NavigatorUtil;

public class PbInformFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.cbAgree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.tvStartDealWith)
    TextView tvStartDealWith;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static PbInformFragment newInstance() {
        return new PbInformFragment();
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("业务告知");
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewHelper.setButtonEnabledStatus(tvStartDealWith, isChecked);
        });
        ViewHelper.click(tvStartDealWith, t -> {
            // The click checks the box again instead of relying only on the button's enabled
            // state.
            if (cbAgree.isChecked()) {
                // The notice is popped before navigating, so it does not remain underneath the
                // menu.
                pop();
                NavigatorUtil.navigate(CheckInMenuFragment.newInstance());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inform;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
