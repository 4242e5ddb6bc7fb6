/*
 * Last step of the company-change flow. It sends the collected EtpsCompanyChange to the presenter
 * and returns to the main page when the submission succeeds. newInstance stores the change in the
 * arguments and initData reads it back. The Next button picks an update or a first submission,
 * shows the spinner and locks itself. showFailed unlocks the button again. Either success callback
 * pops to MainFragment and opens the submit-result page with the returned id.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.contract.ChangePreSubmitContract;
import com.yc.aic.mvp.presenter.ChangePreSubmitPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class ChangePreSubmitFragment extends BaseFragment<ChangePreSubmitContract.IChangePreSubmitPresenter>
        implements ChangePreSubmitContract.IChangePreSubmitView {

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
     * Read from the arguments in initData. initView's Next handler uses it, so initData must run
     * first.
     */
    private EtpsCompanyChange etpsCompanyChange;

    public static ChangePreSubmitFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        ChangePreSubmitFragment fragment = new ChangePreSubmitFragment();
        Bundle args = new Bundle();
        // The key must match the one initData reads.
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Expects the fragment to have been built through newInstance; otherwise getArguments()
        // returns null and this line throws.
        etpsCompanyChange = (EtpsCompanyChange)getArguments().getSerializable("ETPS_COMPANY_CHANGE");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请");
        initToolbarNav(toolbar);

        // Back pops this page without submitting anything.
        btnPrevious.setOnClickListener(view ->
                pop()
        );
        btnNext.setOnClickListener(view ->{
            showLoading();
            // The null check runs before the comparison so a missing appId is never unboxed. For
            // example, appId 12 sends an update of an existing application, while null or 0 sends
            // a new pre-submission.
            if (etpsCompanyChange.appId != null && etpsCompanyChange.appId > 0){
                getPresenter().requestUpadateCompanyChange(etpsCompanyChange);

            }else {
                getPresenter().requestChangePreSubmit(etpsCompanyChange);
            }
            // The button stays locked until showFailed re-enables it or a success callback leaves
            // the page, so repeated taps cannot send a second request.
            setBtnNextStatus(false);
        });
    }

    @Override
    protected ChangePreSubmitContract.IChangePreSubmitPresenter createPresenter() {
        return new ChangePreSubmitPresenter();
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
    public void showFailed(int errorCode, String msg) {
        ToastUtil.showShort(msg);
        // After a failure the user can press Next again to retry.
        setBtnNextStatus(true);
    }

    /**
     * 根据状态设置下一步按钮状态
     */
    public void setBtnNextStatus(boolean enable) {
        btnNext.setEnabled(enable);
        // The background also signals the state: blue selector when enabled, grey rounded shape
        // when disabled.
        btnNext.setBackgroundResource(enable ? R.drawable.selector_blue_btn : R.drawable.shape_round_corner_grey_25dp);
    }

    @Override
    public void updateChangePreSubmit(PreSubmitResp preSubmitResp){
        // A new submission and an update both end the same way.
        popToMainAndStart(preSubmitResp);
    }

    @Override
    public void updateCompanyChange(PreSubmitResp preSubmitResp) {
        popToMainAndStart(preSubmitResp);
    }

    /**
     * 返回主页并跳转到提交结果页
     */
    public void popToMainAndStart(PreSubmitResp preSubmitResp) {
        popTo(MainFragment.class, false);
        // The id from the server response tells the result page which submission to show.
        NavigatorUtil.navigateToSubmitPrompt(preSubmitResp.id);

    }
}
