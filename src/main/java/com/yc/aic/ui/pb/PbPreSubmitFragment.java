/*
 * Shows the final submit step for an application held in an EtpsInvididual passed through the
 * fragment arguments. newInstance stores that object in a Bundle, initData reads it back, and
 * initView wires the two buttons. Previous pops this fragment. Next shows the progress bar,
 * disables itself, and asks the presenter either to update an existing application or to
 * pre-submit a new one. The presenter then calls back into this view: on failure the message is
 * toasted and next is re-enabled; on either success the fragment pops back to MainFragment and
 * opens the submit prompt with the returned id.
 */
package com.yc.aic.ui.pb;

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
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.PbApproveName;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class PbPreSubmitFragment extends BaseFragment<PbContract.IPbContractPresenter>
        implements PbContract.IPbContractView {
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
     * Application data carried in from earlier steps. It is set in initData and read when next is
     * clicked.
     */
    EtpsInvididual etpsInvididual;

    /**
     * The object travels as a Serializable in the arguments, so the key used here must match the
     * one read in initData.
     */
    public static PbPreSubmitFragment newInstance(EtpsInvididual etpsInvididual) {
        PbPreSubmitFragment fragment = new PbPreSubmitFragment();
        Bundle args = new Bundle();
        args.putSerializable("etpsInvididual", etpsInvididual);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // getArguments() is null unless setArguments was called, as newInstance does. The cast
        // expects the same type that was stored.
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请");
        initToolbarNav(toolbar);
        btnPrevious.setOnClickListener((v) -> pop());
        // Next is disabled right after the request starts, so a second tap cannot send a duplicate
        // submission; only showFailed turns it back on. Example: appId null or 0 sends a
        // pre-submit, while appId 12 sends an update.
        btnNext.setOnClickListener((v) -> {
            showLoading();
            // An existing application id means this is an update rather than a new submission
            if (etpsInvididual.appId != null && etpsInvididual.appId.intValue() > 0) {
                getPresenter().requestPbUpdateSubmit(etpsInvididual);
            } else {
                getPresenter().requestCompanyPbPreSubmit(etpsInvididual);
            }
            setBtnNextStatus(false);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_pre_submit;
    }

    @Override
    protected PbContract.IPbContractPresenter createPresenter() {
        return new PbPresenter();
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
    public void showFailed(int failCode, String msg) {
        // Only the message is shown, and failCode is ignored. The presenter has already hidden the
        // loading bar before calling this.
        ToastUtil.showShort(msg);
        setBtnNextStatus(true);
    }

    /**
     * Enabled state and background are switched together, so the button also looks inactive while
     * a request is pending.
     */
    public void setBtnNextStatus(boolean isEnable) {
        btnNext.setEnabled(isEnable);
        btnNext.setBackgroundResource(isEnable ? R.drawable.selector_blue_btn : R.drawable.shape_round_corner_grey_25dp);
    }

    /**
     * Both submit paths end here. The stack is popped back to MainFragment, then the submit prompt
     * is opened with the id from the reply. preSubmitResp must be non-null, because its id is read
     * directly.
     */
    public void popToMainAndStart(PreSubmitResp preSubmitResp) {
        popTo(MainFragment.class, false);
        NavigatorUtil.navigateToSubmitPrompt(preSubmitResp.id);
    }

    /**
     * Callbacks for the other steps of the shared contract do nothing on this screen.
     */
    @Override
    public void updateCompanyPb(EtpsPb etpsPb) {

    }

    @Override
    public void updateCheckName() {

    }

    @Override
    public void updateLicenseFile(AttachFileDesc attachFileDesc, boolean isFront) {

    }

    @Override
    public void updateCreateWritOfPb(ChangeWrit wirt) {

    }

    @Override
    public void updateCompanyPbPreSubmit(PreSubmitResp preSubmitResp) {
        popToMainAndStart(preSubmitResp);
    }

    @Override
    public void updateSelectApproveName(PbApproveName approveName) {

    }

    @Override
    public void updatePbUpdateSubmit(PreSubmitResp preSubmitResp) {
        // An update ends the same way as a new pre-submit.
        popToMainAndStart(preSubmitResp);
    }

    @Override
    public void updateFileUpload(AttachFileDesc attachFileDesc) {

    }
}
