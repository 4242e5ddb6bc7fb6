/*
 * Final confirmation step of the deregistration flow. It receives the filled EtpsPbLogout and, on
 * Next, sends it to the presenter either as a personal logout update or as a company logout
 * pre-submit. Next is disabled while a request is in flight and is turned back on only by
 * showFailed. Each success callback returns to MainFragment and opens the submit prompt for the id
 * in the response.
 */
package com.yc.aic.ui.individual.logout;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.IndividualContract;
import com.yc.aic.ui.individual.IndividualPresenter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class LogoutPreSubmitFragment extends BaseFragment<IndividualContract.IIndividualPresenter> implements IndividualContract.IIndividualView {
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
    private EtpsPbLogout pbLogout;

    public static LogoutPreSubmitFragment newInstance(EtpsPbLogout etpsPbLogout) {
        Bundle args = new Bundle();
        args.putSerializable("pbLogout", etpsPbLogout);
        LogoutPreSubmitFragment fragment = new LogoutPreSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        pbLogout = (EtpsPbLogout) getArguments().getSerializable("pbLogout");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请");
        initToolbarNav(toolbar);
        btnPrevious.setOnClickListener((View v) -> pop());
        btnNext.setOnClickListener((View v) -> {
            showLoading();
            // A positive appId picks the personal path; zero or a negative value sends the company
            // pre-submit.
            if (pbLogout.appId > 0) {//个人注销
                getPresenter().updatePersonLogout(pbLogout);
            } else {//企业注销
                getPresenter().requestCompanyLogoutPreSubmit(pbLogout);
            }
            // Disabling right after sending stops a second tap from submitting twice until a
            // failure re-enables the button.
            setBtnNextStatus(false);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_pre_submit;
    }

    @Override
    protected IndividualContract.IIndividualPresenter createPresenter() {
        return new IndividualPresenter();
    }

    @Override
    public void updateCompanyIndividual(EtpsInvididual etpsInvididual) {

    }

    @Override
    public void updateCompanyIndividualPreSubmit(PreSubmitResp tipMsg) {
        popToMainAndStart(tipMsg);
    }

    @Override
    public void updateCreateWritOfIndividual(ChangeWrit change) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc att) {

    }

    @Override
    public void updateCompanyLogoutPreSubmit(PreSubmitResp tipMsg) {
        ToastUtil.showShort("提交成功");
        popToMainAndStart(tipMsg);

    }

    @Override
    public void updatePersonLogout(PreSubmitResp tipMsg) {
        ToastUtil.showShort("修改成功");
        popToMainAndStart(tipMsg);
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
    public void showFailed(int httpCode, String msg) {
        ToastUtil.showShort(msg);
        setBtnNextStatus(true);
    }

    public void setBtnNextStatus(boolean able) {
        btnNext.setEnabled(able);
        // The background changes with the state so that a disabled button looks grey.
        btnNext.setBackgroundResource(able ? R.drawable.selector_blue_btn : R.drawable.shape_round_corner_grey_25dp);
    }

    public void popToMainAndStart(PreSubmitResp tipMsg) {
        // Passing false keeps MainFragment on the stack and pops only the screens above it. The
        // prompt screen then opens with the response id.
        popTo(MainFragment.class, false);
        NavigatorUtil.navigateToSubmitPrompt(tipMsg.id);
    }
}
