/*
 * Hosts the tabbed company change (filing) flow. loadData asks the presenter for the company's
 * current change record. updateGetCompanyChange saves it as JSON in a local ObjectBox row keyed by
 * etpsId and companyType as the before snapshot, then either renders it or, when an appId is
 * given, queries the saved application and renders that instead. renderUI builds ten tab pages
 * that all share one after record, and the tvShowDetail button validates it and opens the
 * before/after comparison. Back presses ask for confirmation and swipe-back is disabled.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.boxentity.ChangeData;
import com.yc.aic.model.boxentity.ChangeData_;
import com.yc.aic.mvp.contract.GetCompanyChangeContract;
import com.yc.aic.mvp.presenter.GetCompanyChangePresenter;
import com.yc.aic.ui.adapter.TitlePagerAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangeHolderFragment extends ChangeBaseFragment<GetCompanyChangeContract.IGetCompanyChangePresenter> implements GetCompanyChangeContract.IGetCompanyChangeView {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.vpContainer)
    ViewPager vpContainer;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;

    /**
     * ObjectBox store for before snapshots, one row per etpsId and companyType.
     */
    public Box<ChangeData> beforeChangeDataBox;

    /**
     * Parsed back from the stored JSON rather than held as the object the pages edit.
     */
    private EtpsCompanyChange beforeEtpsCompanyChange;
    /**
     * The record every tab page receives and edits; it is validated and compared when tvShowDetail
     * is tapped.
     */
    private EtpsCompanyChange afterEtpsCompanyChange;

    /**
     * Paired by index with titleArr; both hold ten entries in the same order.
     */
    private List<Fragment> changePages;
    private String[] titleArr = new String[]{"被委托人", "基础信息", "经营范围", "股东(股权)", "法定代表人、董事、经理、监事", "联络员", "章程", "清算组", "分公司", "财务负责人"};

    private String companyType;
    private String etpsId;
    /**
     * -1 when not passed; any value of 0 or less means there is no saved application to load.
     */
    private int appId = -1;
    private PromptDialog promptDialog;


    public static ChangeHolderFragment newInstance(String companyType, String etpsId, int appId) {
        ChangeHolderFragment fragment = new ChangeHolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COMPANY_TYPE", companyType);
        bundle.putString("ETPS_ID", etpsId);
        bundle.putInt("APP_ID", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_holder;
    }

    @Override
    protected void initData() {
        beforeChangeDataBox = AppContext.getInstance().getBoxStore().boxFor(ChangeData.class);
        companyType = getArguments().getString("COMPANY_TYPE");
        etpsId = getArguments().getString("ETPS_ID");
        appId = getArguments().getInt("APP_ID", -1);
        changePages = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("信息变更(备案)");
        initToolbarNav(toolbar);
        tvShowDetail.setVisibility(View.VISIBLE);
        tvShowDetail.setText("变更项");
    }

    @Override
    protected void loadData() {
        showLoading();
        EtpsCompanyInfoRequest etpsCompanyInfoRequest = new EtpsCompanyInfoRequest();
        etpsCompanyInfoRequest.etpsId = etpsId;
        etpsCompanyInfoRequest.realUserId = UserHelper.getRealUserId();
        etpsCompanyInfoRequest.businessType = "CHANGE";
        getPresenter().requestGetCompanyChange(etpsCompanyInfoRequest);
    }

    @Override
    public void updateGetCompanyChange(EtpsCompanyChange etpsCompanyChange) {
        // "modify" in the to-do list passes no etpsId, while the writ pages read the snapshot
        // back under the company's own etpsId; it is stored under that.
        if (TextUtils.isEmpty(etpsId) && etpsCompanyChange.etpsBaseInfo != null) {
            etpsId = etpsCompanyChange.etpsBaseInfo.etpsId;
        }
        // Saved before being read back, so the before snapshot is what the server returned at this
        // point.
        saveBeforeEtpsCompanyChangeToLocal(etpsCompanyChange);
        beforeEtpsCompanyChange = getBeforeEtpsCompanyChange();
        // Example: with the default appId -1 the fetched record is rendered as is. With a positive
        // appId the fetched record serves only as the before snapshot, and the saved application
        // is requested by that id.
        if (appId <= 0) {
            renderUI(etpsCompanyChange);
        } else {
            EtpsCompanyInfoRequest etpsCompanyInfoRequest = new EtpsCompanyInfoRequest();
            etpsCompanyInfoRequest.appId = appId;
            etpsCompanyInfoRequest.realUserId = UserHelper.getRealUserId();
            etpsCompanyInfoRequest.businessType = "CHANGE";
            getPresenter().requestQueryCompanyChange(etpsCompanyInfoRequest);
        }
        // Shown on both paths once the current data has arrived.
        createPromptDialog();
    }

    public void createPromptDialog() {
        // Skipped when the fragment is detached, since the dialog needs the activity.
        if (getActivity() == null) {
            return;
        }
        // Built once and reused on later calls.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog, "您只需对变更事项进行修改，不做变更的事项请勿修改。您的任何变更将具有法律效力，请谨慎操作。", (dialog, which) -> {
                // Only the sure button dismisses the prompt.
                if (which == R.id.tvSure) {
                    dialog.dismiss();
                }
            }).setTitle("温馨提示");
        }
        promptDialog.show();
    }

    @Override
    public void updateQueryCompanyChange(EtpsCompanyChange etpsCompanyChange) {
        // The queried record is stamped with the appId before it becomes the after record.
        etpsCompanyChange.appId = appId;
        renderUI(etpsCompanyChange);
    }

    public void renderUI(EtpsCompanyChange etpsCompanyChange) {
        hideLoading();
        afterEtpsCompanyChange = etpsCompanyChange;
        // Appends the ten pages to changePages, so the adapter below sees them.
        fillChangePageData(beforeEtpsCompanyChange, afterEtpsCompanyChange);
        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getChildFragmentManager(), changePages, Arrays.asList(titleArr));
        // Keeps every page alive, so no page's view is torn down when it scrolls off screen.
        vpContainer.setOffscreenPageLimit(changePages.size());
        vpContainer.setPageMargin(0);
        vpContainer.setAdapter(titlePagerAdapter);
        vpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Hides the keyboard on each scroll state change so it doesn't stay over another
                // tab.
                hideSoftInput();
            }
        });
        tabLayout.setupWithViewPager(vpContainer);
        tvShowDetail.setOnClickListener(v -> {
            try {
                // Any exception stops the navigation and its message is shown as a toast.
                validateAllData(afterEtpsCompanyChange);
                NavigatorUtil.navigateToCheckChanged(beforeEtpsCompanyChange, afterEtpsCompanyChange);
            } catch (Exception e) {
                ToastUtil.showShort(e.getMessage());
            }
        });
    }

    /**
     * 保存变更前数据到本地
     */
    private void saveBeforeEtpsCompanyChangeToLocal(EtpsCompanyChange etpsCompanyChange) {
        ChangeData changeData = getBeforeChangeData();
        // Reuses the row for this key, so put updates it instead of adding a second snapshot.
        if (changeData == null) {
            changeData = new ChangeData();
        }
        // Set after getBeforeChangeData, which may have changed an empty etpsId to "" and
        // companyType to "company".
        changeData.etpsId = etpsId;
        changeData.companyType = companyType;
        changeData.json = Convert.toJson(etpsCompanyChange);
        beforeChangeDataBox.put(changeData);
    }

    /**
     * 获取变更前数据
     */
    public ChangeData getBeforeChangeData() {
        // Side effect: an empty key is rewritten on the fields themselves, so a null etpsId with
        // any companyType both saves and reads under ("", "company").
        if (TextUtils.isEmpty(etpsId)) {
            etpsId = "";
            companyType = "company";
        }
        // Returns the first matching row, or null when none is stored.
        return beforeChangeDataBox.query()
                .equal(ChangeData_.etpsId, etpsId)
                .equal(ChangeData_.companyType, companyType)
                .build().findFirst();
    }

    /**
     * 获取变更前数据实体
     */
    public EtpsCompanyChange getBeforeEtpsCompanyChange() {
        ChangeData changeData = getBeforeChangeData();
        // Null is returned when no snapshot exists for the key.
        if (changeData != null) {
            return Convert.fromJson(changeData.json, EtpsCompanyChange.class);
        }
        return null;
    }

    /**
     * 填充变更页面数据
     */
    private void fillChangePageData(EtpsCompanyChange beforeChange, EtpsCompanyChange afterChange) {
        // Order must match titleArr. Every page gets the same after record, and only the basic
        // info page also gets companyType.
        changePages.add(AgentFragment.newInstance(afterChange));
        changePages.add(BasicInfoFragment.newInstance(afterChange, companyType));
        changePages.add(BusinessScopeFragment.newInstance(afterChange));
        changePages.add(StockFragment.newInstance(afterChange));
        changePages.add(MembersFragment.newInstance(afterChange));
        changePages.add(ContactInfoFragment.newInstance(afterChange));
        changePages.add(CharterFragment.newInstance(afterChange));
        changePages.add(ClearGroupFragment.newInstance(afterChange));
        changePages.add(BranchFragment.newInstance(afterChange));
        changePages.add(FinancialManagerFragment.newInstance(afterChange));

    }

    @Override
    protected GetCompanyChangeContract.IGetCompanyChangePresenter createPresenter() {
        return new GetCompanyChangePresenter();
    }

    /**
     * Any failure ends the screen after showing the message.
     */
    @Override
    public void showFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShort(msg);
        pop();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Returns true to consume the back press; only the confirm button pops.
     */
    @Override
    public boolean onBackPressedSupport() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要退出吗?");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            pop();
        });
        builder.show();
        return true;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
