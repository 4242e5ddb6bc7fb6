/*
 * Final submission step for the draft built on the entry screen, which arrives serialized in the
 * fragment's arguments. Next shows the loading indicator, asks the presenter to pre-submit the
 * draft and disables itself. On success, the screen pops back to MainFragment and opens the submit
 * prompt with the returned id. On failure, it shows the message and enables Next again. Previous
 * simply pops this screen.
 */
package com.yc.aic.ui.individual;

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
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class IndividualPreSubmitFragment extends BaseFragment<IndividualContract.IIndividualPresenter> implements IndividualContract.IIndividualView {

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
     * Set only in initData. A missing argument leaves it null, and the Next click would then fail.
     */
    private EtpsInvididual etpsInvididual;

    public static IndividualPreSubmitFragment newInstance(EtpsInvididual etpsInvididual){

        IndividualPreSubmitFragment fragment = new IndividualPreSubmitFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires the draft type to implement Serializable. The same key must be
        // used in initData.
        bundle.putSerializable("ETPS_INVIDIDUAL",etpsInvididual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IndividualContract.IIndividualPresenter createPresenter() {
        return new IndividualPresenter();
    }

    @Override
    protected void initData() {
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("ETPS_INVIDIDUAL");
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
            if(etpsInvididual.appId!=null && etpsInvididual.appId>0){
                getPresenter().requestCompanyIndividualPreSubmit(etpsInvididual);
            }else{
                getPresenter().requestCompanyIndividualPreSubmit(etpsInvididual);
            }
            setBtnNextStatus(false);//防止重复提交
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_pre_submit;
    }

    @Override
    public void updateCompanyIndividualPreSubmit(PreSubmitResp preSubmitResp) {
        // The presenter delivers a successful pre-submit here, and this screen leaves the flow.
        popToMainAndStart(preSubmitResp);
    }

    @Override
    public void updateCompanyLogoutPreSubmit(PreSubmitResp resp) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc desc) {

    }

    @Override
    public void updateCreateWritOfIndividual(ChangeWrit writ) {

    }

    @Override
    public void updatePersonLogout(PreSubmitResp resp) {

    }

    @Override
    public void updateCompanyIndividual(EtpsInvididual invididual) {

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
    public void showFailed(int code, String msg) {
        ToastUtil.showShort(msg);
        // Re-enabling Next on failure lets the user retry after the error toast.
        setBtnNextStatus(true);
    }

    /**
     * The enabled state and the background always change together, so the button never looks
     * active while it is disabled.
     */
    public void setBtnNextStatus(boolean enable){
        btnNext.setEnabled(enable);
        btnNext.setBackgroundResource(enable?R.drawable.selector_blue_btn:R.drawable.shape_round_corner_grey_25dp);
    }

    public void popToMainAndStart(PreSubmitResp resp){
        // Pop back to MainFragment first, then open the prompt on top of it using the id from the
        // response.
        popTo(MainFragment.class,false);
        NavigatorUtil.navigateToSubmitPrompt(resp.id);
    }
}
