/*
 * Sends the assembled repeal application from the final submit screen. Pressing next shows the
 * loader, greys out the button and asks the presenter to update an existing application or
 * pre-submit a new one, depending on appId. A failure callback shows the message and enables the
 * button again. Both success callbacks share one path: they pop back to MainFragment and open the
 * submit prompt for the returned id.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.contract.RepealPreSubmitContract;
import com.yc.aic.mvp.presenter.RepealPreSubmitPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class RepealPreSubmitFragment extends BaseFragment<RepealPreSubmitContract.IRepealPreSubmitPresenter> implements RepealPreSubmitContract.IRepealPreSubmitView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.btnPrevious)
    TextView btnPrevious;

    @BindView(R.id.btnNext)
    TextView btnNext;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;


    /**
     * Restored from the arguments in initData and sent unchanged to whichever presenter request
     * the next button chooses.
     */
    private EtpsCompanyRepeal etpsCompanyRepeal;

    public static RepealPreSubmitFragment newInstance(EtpsCompanyRepeal etpsCompanyRepeal) {
        RepealPreSubmitFragment fragment = new RepealPreSubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_REPEAL", etpsCompanyRepeal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        etpsCompanyRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("ETPS_COMPANY_REPEAL");

    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请");


        initToolbarNav(toolbar);
        btnPrevious.setOnClickListener(v -> {
            pop();
        });

        btnNext.setOnClickListener(v -> {
            showLoading();
            // A positive appId marks an application that already exists, so 12 sends an update
            // while null or 0 sends a new pre-submit.
            if (etpsCompanyRepeal.appId != null && etpsCompanyRepeal.appId > 0) {
                getPresenter().requestUpdateCompanyRepeal(etpsCompanyRepeal);
            } else {
                getPresenter().requestRepealPreSubmit(etpsCompanyRepeal);
            }
            // The button stays disabled until showFailed enables it again, so repeated taps cannot
            // send the request twice.
            setBtnNextStatus(false);

        });
    }

    @Override
    protected RepealPreSubmitContract.IRepealPreSubmitPresenter createPresenter() {
        return new RepealPreSubmitPresenter();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Only the failure path calls setBtnNextStatus(true); on success the screen is left through
     * navigation.
     */
    @Override
    public void showFailed(int errType, String data) {
        ToastUtil.showShort(data);
        setBtnNextStatus(true);
    }


    /**
     * Both the enabled flag and the background change together, so the button's look always
     * matches whether it responds.
     */
    public void setBtnNextStatus(boolean enable) {
        btnNext.setEnabled(enable);
        btnNext.setBackgroundResource(enable ? R.drawable.selector_blue_btn : R.drawable.shape_round_corner_grey_25dp);
    }


    @Override
    public void updateRepealPreSubmit(PreSubmitResp data) {
        popToMainAndStart(data);
    }

    @Override
    public void updateCompanyRepeal(PreSubmitResp data) {
        popToMainAndStart(data);
    }


    /**
     * Used by both success callbacks: it unwinds the fragment stack to MainFragment, then opens
     * the submit prompt using data.id from the response.
     */
    public void popToMainAndStart(PreSubmitResp data) {
        popTo(MainFragment.class, false);
        NavigatorUtil.navigateToSubmitPrompt(data.id);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_pre_submit;
    }

}
