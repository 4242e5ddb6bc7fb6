/*
 * After a business submission, shows a reminder text and a signature status list for the
 * application identified by appId. initView turns on the loading indicator and asks the presenter
 * for the signature statuses. The presenter reports back through getEtpsSignatureSuccess and the
 * view contract's showLoading and hideLoading. Opening the screen also posts a RefreshMyBusiness
 * event on the bus.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.model.AppIdWrapper;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.contract.ISubmitPromptContract;
import com.yc.aic.mvp.presenter.SubmitPromptPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.SignatureAdapter;
import com.yc.aic.utils.BusUtil;

import java.util.List;

public class SubmitPromptFragment extends BaseFragment<ISubmitPromptContract.ISubmitPromptPresenter>
        implements ISubmitPromptContract.ISubmitPromptView {
    /**
     * initView places this reminder text in tvPrompt.
     */
    public static final String PROMPT_TEXT = "业务已提交，请在90天内办结当前业务。\n请下列人员下载湖南企业登记App，注册登录后进行签名。";

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvSignature)
    RecyclerView rvSignature;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvSure)
    TextView tvSure;

    private int appId;
    private SignatureAdapter signatureAdapter;

    public static SubmitPromptFragment newInstance(int appId) {
        SubmitPromptFragment fragment = new SubmitPromptFragment();
        Bundle args = new Bundle();
        args.putInt("appId", appId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ISubmitPromptContract.ISubmitPromptPresenter createPresenter() {
        return new SubmitPromptPresenter();
    }

    @Override
    protected void initData() {
        // Bundle.getInt yields 0 when the appId key is absent, so a fragment built without
        // newInstance queries with appId 0.
        appId = getArguments().getInt("appId");
        BusUtil.post(new Event.RefreshMyBusiness());
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("温馨提示");
        initToolbarNav(toolbar);
        tvPrompt.setText(PROMPT_TEXT);

        rvSignature.setLayoutManager(new LinearLayoutManager(getActivity()));
        signatureAdapter = new SignatureAdapter();
        rvSignature.setAdapter(signatureAdapter);

        // The request wraps appId in an AppIdWrapper. The indicator shown here stays visible until
        // hideLoading is called.
        AppIdWrapper wrapper = new AppIdWrapper();
        wrapper.appId = appId;
        showLoading();
        getPresenter().getEtpsSignature(wrapper);

        tvSure.setOnClickListener(v -> {
            pop();
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_prompt;
    }

    @Override
    public void getEtpsSignatureSuccess(List<SignStatusModel> signStatusModels) {
        // Results are appended, so a second successful response would add rows after the first
        // rather than replace them.
        signatureAdapter.addData(signStatusModels);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }
}
