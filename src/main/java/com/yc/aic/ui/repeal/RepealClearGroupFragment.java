/*
 * Shows the clearing-group members of a repeal application, and tapping a member opens its
 * read-only detail page. If any member has an empty certificate id, it shows one toast, disables
 * Next and returns early, so Next gets no click handler. Otherwise Next goes to the authorization
 * step when any investor is not a natural person, and straight to the enterprise-info step when
 * all are, or when there are none.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class RepealClearGroupFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.rvClearGroup)
    RecyclerView rvClearGroup;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Read under "ETPS_COMPANY_REPEAL", a different key from the one RepealAuthFragment uses, so
     * each factory/initData pair must keep its own string.
     */
    private EtpsCompanyRepeal etpsCompanyRepeal;

    public static RepealClearGroupFragment newInstance(EtpsCompanyRepeal etpsCompanyRepeal){
        RepealClearGroupFragment clearGroupFragment = new RepealClearGroupFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_REPEAL",etpsCompanyRepeal);
        clearGroupFragment.setArguments(bundle);
        return clearGroupFragment;
    }

    @Override
    protected void initData() {
        etpsCompanyRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("ETPS_COMPANY_REPEAL");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("基本信息");
        initToolbarNav(toolbar);

        rvClearGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        RepealClearAdapter adapter = new RepealClearAdapter();
        rvClearGroup.setAdapter(adapter);
        adapter.setNewData(etpsCompanyRepeal.etpsClearList);

        // 点击清算组
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Positions with no item do nothing; otherwise the member opens in the read-only
            // detail fragment.
            EtpsClear item = (EtpsClear) adapter1.getItem(position);
            if(item == null) return;
            NavigatorUtil.navigateToRepealClearMemberDetail(item);
        });
        // 有成员证件号码为空时提示,并且不允许进行下一步
        // (需要通过变更(备案)登录进行完善)
        if (etpsCompanyRepeal.etpsClearList != null) {
            // The scan stops at the first member with an empty cetfId, so only one toast appears
            // however many members are incomplete.
            for (EtpsClear etpsClear : etpsCompanyRepeal.etpsClearList) {
                if (TextUtils.isEmpty(etpsClear.cetfId)) {
                    ToastUtil.showShort("清算组成员身份证信息有误,请通过变更(备案)登录进行完善");
                    // Returning here also means the next button gets no click listener on this view.
                    btnNext.setEnabled(false);
                    // The early return skips the general wiring below, so the previous button is
                    // wired here as well.
                    btnPrevious.setOnClickListener(v -> pop());
                    return;
                }
            }
        }

        //====================================按钮控制==========================================

        btnPrevious.setOnClickListener(v -> pop());

        // Routing example: investors [natural person, company] go to the authorization step; all
        // natural persons, an empty list or a null list go to the enterprise-info step.
        btnNext.setOnClickListener(v -> {
            if (etpsCompanyRepeal.etpsInvestorList != null && !etpsCompanyRepeal.etpsInvestorList.isEmpty()) {
                boolean hasEntity = false;
                // 是否存在法人
                for (EtpsInvestor etpsInvestor : etpsCompanyRepeal.etpsInvestorList) {
                    // Stops at the first non-natural-person investor, since one is enough to need
                    // the authorization step.
                    if (!ViewHelper.isNaturalPerson(etpsInvestor.entityTypeGbId)) {
                        hasEntity = true;
                        break;
                    }
                }
                if (!hasEntity) {
                    NavigatorUtil.navigateToRepealEtpsInfo(etpsCompanyRepeal);
                } else {
                    NavigatorUtil.navigateToRepealAuth(etpsCompanyRepeal);
                }
            } else {
                NavigatorUtil.navigateToRepealEtpsInfo(etpsCompanyRepeal);
            }
        });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_clear_group;
    }
}
