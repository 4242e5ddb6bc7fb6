/*
 * Final submit step for the EtpsCompanySR passed in the arguments. The next button updates an
 * existing application or sends a new pre-submission, depending on appId, then disables itself
 * until the presenter answers. Either success callback returns to the main screen and opens the
 * submit prompt with the response id. showFailed shows the message and turns the button back on.
 * The previous button simply closes this screen.
 */
package com.yc.aic.ui.simplerepeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.contract.SRPreSubmitContract;
import com.yc.aic.mvp.presenter.SRepealPreSubmitPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

/**
 * 提交申请页面
 *
 */
public class SRPreSubmitFragment extends
        BaseFragment<SRPreSubmitContract.ISRepealPreSubmitPresenter> implements SRPreSubmitContract.ISRepealPreSubmitView {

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
     * Read from the arguments in initData and must be set before the next button is tapped.
     */
    private EtpsCompanySR etpsCompanySR;

    public static SRPreSubmitFragment newInstance(EtpsCompanySR etpsCompanySR) {
        SRPreSubmitFragment fragment = new SRPreSubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_SR", etpsCompanySR);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        etpsCompanySR = (EtpsCompanySR) getArguments().getSerializable("ETPS_COMPANY_SR");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请");
        initToolbarNav(toolbar);

        btnPrevious.setOnClickListener(v -> pop());
        btnNext.setOnClickListener(view -> {
            showLoading();
            // 已有申请则更新,否则新提交
            if (etpsCompanySR.appId != null && etpsCompanySR.appId > 0) {
                getPresenter().requestUpdateCompanySRepeal(etpsCompanySR);
            } else {
                getPresenter().requestSRepealPreSubmit(etpsCompanySR);
            }

            // Blocks a second tap while the request runs; showFailed turns it back on.
            setBtnNextStatus(false);
        });

    }

    @Override
    protected SRPreSubmitContract.ISRepealPreSubmitPresenter createPresenter() {
        return new SRepealPreSubmitPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_pre_submit;
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(int errorCode, String errorMsg) {
        ToastUtil.showShort(errorMsg);
        setBtnNextStatus(true);
    }

    public void setBtnNextStatus(boolean enable) {
        btnNext.setEnabled(enable);
        // Enabled uses the blue selector and disabled uses the grey rounded shape, so the two
        // states look different.
        btnNext.setBackgroundResource(enable ? R.drawable.selector_blue_btn : R.drawable.shape_round_corner_grey_25dp);
    }

    public void popToMainAndStart(PreSubmitResp resp) {
        // 回到主页后打开提交提示页
        popTo(MainFragment.class, false);
        NavigatorUtil.navigateToSubmitPrompt(resp.id);
    }

    @Override
    public void updateSRPreSubmit(PreSubmitResp resp) {
        popToMainAndStart(resp);
    }

    @Override
    public void updateCompanySR(PreSubmitResp resp) {
        popToMainAndStart(resp);
    }
}
