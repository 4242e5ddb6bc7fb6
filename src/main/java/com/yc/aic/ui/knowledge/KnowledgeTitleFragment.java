/*
 * Lists knowledge titles as a tree that the user walks one level per fragment. A top-level
 * instance asks the presenter for the titles of its knowledge type and receives them in
 * updateKnowledgeTitle. A nested instance is handed its children through setSubList and sends no
 * request. Tapping an entry with children opens another title list for those children, and tapping
 * a leaf opens the detail page by id. The title and type travel through the arguments, and the
 * type is passed unchanged to nested levels.
 */
package com.yc.aic.ui.knowledge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.enums.KnowledgeType;
import com.yc.aic.model.knowledge.KnowledgeTitleRequest;
import com.yc.aic.model.knowledge.KnowledgeTitleResponse;
import com.yc.aic.mvp.contract.KnowledgeTitleContract;
import com.yc.aic.mvp.presenter.KnowledgeTitlePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.KnowledgeTitleAdapter;
import com.yc.aic.utils.NavigatorUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 知识列表
 * </pre>
 */

public class KnowledgeTitleFragment extends BaseFragment<KnowledgeTitleContract.KnowledgeTitlePresenter> implements KnowledgeTitleContract.KnowledgeTitleView {
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvKnowledgeTitle)
    RecyclerView rvKnowledgeTitle;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Created in initView; updateKnowledgeTitle uses it, so results must not arrive before the
     * view is set up.
     */
    private KnowledgeTitleAdapter knowledgeTitleAdapter;
    private String title;
    /**
     * Int key of the knowledge type, converted to the request value by
     * KnowledgeType.getKnowledgeType in loadData.
     */
    private int knowledgeType;
    /**
     * Children handed in by the parent level; null marks a top-level list that loads its own data.
     */
    private ArrayList<KnowledgeTitleResponse> subList;

    /**
     * Call this before the view is set up, since initView and loadData read the field; a list set
     * afterwards is not shown by this code.
     */
    public void setSubList(ArrayList<KnowledgeTitleResponse> subList) {
        this.subList = subList;
    }

    public static KnowledgeTitleFragment newInstance(String title, int knowledgeType){
        KnowledgeTitleFragment fragment = new KnowledgeTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("knowledgeType", knowledgeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        title = getArguments().getString("title");
        knowledgeType = getArguments().getInt("knowledgeType");
    }

    @Override
    protected KnowledgeTitleContract.KnowledgeTitlePresenter createPresenter() {
        return new KnowledgeTitlePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_guide;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText(title);
        initToolbarNav(toolbar);

        rvKnowledgeTitle.setLayoutManager(new LinearLayoutManager(getActivity()));
        knowledgeTitleAdapter = new KnowledgeTitleAdapter();
        rvKnowledgeTitle.setAdapter(knowledgeTitleAdapter);
        knowledgeTitleAdapter.setOnItemClickListener((adapter, view, position)->{
            KnowledgeTitleResponse response = (KnowledgeTitleResponse) adapter.getItem(position);
            if (response == null) {
                return;
            }
            // Entries with children open another title list, leaves open the detail page
            if (response.subList != null && !response.subList.isEmpty()) {
                NavigatorUtil.navigateToKnowledgeTitle(response.title, knowledgeType, response.subList);
                return;
            }
            NavigatorUtil.navigateToKnowledgeDetail(response.id);
        });

        // A nested level shows its children at once with no request; for example, an entry with
        // three children opens a list of exactly those three.
        if (subList != null) {
            knowledgeTitleAdapter.setNewData(subList);
        }
    }

    @Override
    protected void loadData() {
        // Loads only at top level; any non-null subList, even an empty one, skips the request.
        if (subList == null) {
            showLoading();
            KnowledgeTitleRequest request = new KnowledgeTitleRequest();
            request.knowledgeType = KnowledgeType.getKnowledgeType(knowledgeType);
            getPresenter().requestKnowledgeTitle(request);
        }
    }

    @Override
    public void updateKnowledgeTitle(List<KnowledgeTitleResponse> list) {
        knowledgeTitleAdapter.setNewData(list);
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
