/*
 * Shows one knowledge entry as HTML. The entry id arrives through the fragment arguments, and
 * loadData posts a slightly delayed request to the presenter. The presenter answers through
 * updateKnowledgeDetail, which renders the response content into the web view. The loading bar is
 * shown before the request, and hiding it is left to whoever calls hideLoading.
 */
package com.yc.aic.ui.knowledge;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.knowledge.KnowledgeDetailRequest;
import com.yc.aic.model.knowledge.KnowledgeDetailResponse;
import com.yc.aic.mvp.contract.KnowledgeDetailContract;
import com.yc.aic.mvp.presenter.KnowledgeDetailPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.widget.X5WebViewLayout;

/**
 * <pre>
 *     desc   : 知识详情
 * </pre>
 */

public class KnowledgeDetailFragment extends BaseFragment<KnowledgeDetailContract.KnowledgeDetailPresenter> implements KnowledgeDetailContract.KnowledgeDetailView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    X5WebViewLayout webView;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Id of the entry to show; it is read from the arguments in initData and copied into each
     * request.
     */
    private int knowledgeTitleId;

    /**
     * Stores the id in the arguments Bundle under "knowledgeTitleId", which initData reads back.
     * Build the fragment through this factory, since a bare constructor leaves getArguments() null
     * there.
     */
    public static KnowledgeDetailFragment newInstance(int knowledgeTitleId){
        KnowledgeDetailFragment fragment = new KnowledgeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("knowledgeTitleId", knowledgeTitleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        knowledgeTitleId = getArguments().getInt("knowledgeTitleId");
    }

    @Override
    protected KnowledgeDetailContract.KnowledgeDetailPresenter createPresenter() {
        return new KnowledgeDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge_detail;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("详情");
        initToolbarNav(toolbar);
    }

    @Override
    protected void loadData() {
        showLoading();
        // The request is built inside the delayed callback, so it carries whatever
        // knowledgeTitleId holds 150 ms later.
        new Handler().postDelayed(()->{
            KnowledgeDetailRequest request = new KnowledgeDetailRequest();
            request.knowledgeTitleId = knowledgeTitleId;
            getPresenter().requestKnowledgeDetail(request);
        }, 150);
    }

    @Override
    public void updateKnowledgeDetail(KnowledgeDetailResponse response) {
        // response.content is handed to the web view as HTML markup rather than plain text.
        ViewHelper.loadHtmlData(webView, response.content);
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
