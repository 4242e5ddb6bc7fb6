/*
 * Lists the investors of a repeal application that are not natural persons, so that each can get
 * authorized-person details. Tapping a row opens RepealAuthDetailFragment for that investor, with
 * the adapter's refresh as its callback. Next refuses to continue while any listed investor has an
 * empty authorized-person name. Otherwise it forwards the whole repeal object to the
 * enterprise-info step.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RepealAuthFragment extends BaseFragment {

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
     * Read from the arguments under "etpsCompanyRepeal" and passed on unchanged to the next step.
     */
    private EtpsCompanyRepeal etpsCompanyRepeal;
    /**
     * Holds references to the same investor objects as etpsInvestorList, not copies, filtered in
     * initView.
     */
    private List<EtpsInvestor> curEtpsInvestorList;

    public static RepealAuthFragment newInstance(EtpsCompanyRepeal etpsCompanyRepeal){
        RepealAuthFragment authFragment = new RepealAuthFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("etpsCompanyRepeal",etpsCompanyRepeal);
        authFragment.setArguments(bundle);
        return authFragment;
    }

    @Override
    protected void initData() {
        etpsCompanyRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("etpsCompanyRepeal");
        curEtpsInvestorList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("法人股东");
        initToolbarNav(toolbar);

        RepealAuthAdapter adapter = new RepealAuthAdapter();
        rvInvestor.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvInvestor.setAdapter(adapter);

        // 仅仅支持法人
        for (EtpsInvestor etpsInvestor : etpsCompanyRepeal.etpsInvestorList) {
            // Keeps only the entries for which isNaturalPerson returns false. The loop
            // dereferences etpsInvestorList, so that list must be non-null here.
            if(!ViewHelper.isNaturalPerson(etpsInvestor.entityTypeGbId)){
                curEtpsInvestorList.add(etpsInvestor);
            }
        }
        adapter.setNewData(curEtpsInvestorList);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            EtpsInvestor etpsInvestor = (EtpsInvestor) adapter1.getItem(position);
            // Positions with no item are ignored.
            if(etpsInvestor == null) return;
            // The method reference is used as the OnActionDoneListener, so the list rebinds after
            // the detail form is confirmed.
            NavigatorUtil.navigateToRepealAuthDetail(etpsInvestor, adapter::notifyDataSetChanged);
        });

        btnPrevious.setOnClickListener(v-> pop());

        // Checks the adapter's current data. A null or empty list goes straight on. Example: three
        // investors with the second lacking accreditName shows the toast and stays on this step.
        btnNext.setOnClickListener(v -> {
            List<EtpsInvestor> etpsInvestorList = adapter.getData();
            if (etpsInvestorList != null && !etpsInvestorList.isEmpty()) {
                for (EtpsInvestor etpsInvestor : etpsInvestorList) {
                    // Only the name is checked here; the detail form requires the ID number and
                    // phone before it sets any field.
                    if (TextUtils.isEmpty(etpsInvestor.accreditName)) {
                        ToastUtil.showShort("请补充授权人信息");
                        return;
                    }
                }
            }
            NavigatorUtil.navigateToRepealEtpsInfo(etpsCompanyRepeal);
        });

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_auth;
    }
}
