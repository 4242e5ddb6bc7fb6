/*
 * Lists the company's investors that are not natural persons and makes the user give an authorizer
 * for each before moving on. The company record arrives as a serialized argument, and the filtered
 * investors are shown in a RecyclerView. Tapping an investor opens its detail screen along with a
 * callback that refreshes the list. Next passes the same record on through navigateToSRWrit once
 * every listed investor has an authorizer name; Previous pops back.
 */
package com.yc.aic.ui.simplerepeal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.repeal.RepealAuthAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 法人股东授权信息
 *
 */
public class SRAuthFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvInvestor)
    RecyclerView rvInvestor;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Record handed in by newInstance; initView reads its investor list once.
     */
    private EtpsCompanySR etpsCompanySR;

    /**
     * Investors kept by the filter in initView; the adapter shows this list.
     */
    private List<EtpsInvestor> curEtpsInvestorList;

    public static SRAuthFragment newInstance(EtpsCompanySR etpsCompanySR) {
        SRAuthFragment fragment = new SRAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_SR", etpsCompanySR);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_auth;
    }

    @Override
    protected void initData() {
        // Needs the argument set by newInstance. No request is made, because the whole record
        // comes from the previous screen.
        etpsCompanySR = (EtpsCompanySR) getArguments().getSerializable("ETPS_COMPANY_SR");
        curEtpsInvestorList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("法人股东");
        initToolbarNav(toolbar);
        RepealAuthAdapter adapter = new RepealAuthAdapter();

        rvInvestor.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvInvestor.setAdapter(adapter);
        // Only investors whose entity type is not a natural person are listed, so natural-person
        // investors never appear here.
        for (EtpsInvestor investor : etpsCompanySR.etpsInvestorList) {
            if (!ViewHelper.isNaturalPerson(investor.entityTypeGbId)) {
                curEtpsInvestorList.add(investor);
            }
        }
        adapter.setNewData(curEtpsInvestorList);

        adapter.setOnItemClickListener((adapter12, view, position) -> {
            EtpsInvestor data = (EtpsInvestor) adapter12.getItem(position);
            if (data == null) {
                return;
            }
            // The detail screen gets notifyDataSetChanged as its callback, so the list can redraw
            // when the detail screen reports back.
            NavigatorUtil.navigateToRepealAuthDetail(data, adapter::notifyDataSetChanged);
        });

        btnPrevious.setOnClickListener(view -> pop());
        btnNext.setOnClickListener(view -> {
            List<EtpsInvestor> data = adapter.getData();
            // An empty list passes straight through, so a company with no such investors moves on
            // at once.
            if (data != null && !data.isEmpty()) {
                for (EtpsInvestor investor : data) {
                    if (TextUtils.isEmpty(investor.accreditName)) {
                        ToastUtil.showShort("请补充授权人信息");
                        return;
                    }
                }
            }
            NavigatorUtil.navigateToSRWrit(etpsCompanySR);
        });
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter: this screen loads nothing and only reads the record it was given.
        return null;
    }
}
