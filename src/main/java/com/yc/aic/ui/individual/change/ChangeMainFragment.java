/*
 * Hosts a six-tab editing screen for a change filing. It reads the before and after EtpsInvididual
 * objects and an app id from its arguments, and builds one page fragment per tab, each given those
 * same two objects. It then wires the pages into a ViewPager under a tab strip. initView relies on
 * the fields and the empty page list that initData sets up. The toolbar's "变更项" action calls
 * validateAllData on both objects and opens the check page only if no exception is thrown. A
 * presenter failure and a confirmed back press both end in pop().
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.boxentity.ChangeData;
import com.yc.aic.mvp.contract.GetCompanyChangeContract;
import com.yc.aic.mvp.presenter.GetCompanyChangePresenter;
import com.yc.aic.ui.adapter.TitlePagerAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangeMainFragment extends PersonChangeBaseFragment<GetCompanyChangeContract.IGetCompanyChangePresenter>
        implements GetCompanyChangeContract.IGetCompanyChangeView {
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.vpContainer)
    ViewPager vpContainer;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * Tab titles, kept in the same order as the pages added in fillChangePageData; both lists go
     * to the adapter together, so entry i of each describes the same tab.
     */
    private String[] titleArr = new String[]{"名称资金变更", "经营场所变更", "经营范围变更", "经营者变更", "其他变更", "党建信息"};
    private List<Fragment> changePages;
    private String appId;
    /**
     * 变更前后的Etp对象
     */
    private EtpsInvididual afterEtpsInvididualChange;
    private EtpsInvididual beforeEtpsInvididualChange;
    private PromptDialog promptDialog;


    /**
     * Stores the three values under the keys that initData reads back; putSerializable requires
     * EtpsInvididual to be Serializable.
     */
    public static ChangeMainFragment newInstance(EtpsInvididual beforeEtpsInvididualChange, EtpsInvididual afterEtpsInvididualChange, String appId) {

        ChangeMainFragment fragment = new ChangeMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("APP_ID", appId);
        bundle.putSerializable("beforeEtpsInvididualChange", beforeEtpsInvididualChange);
        bundle.putSerializable("afterEtpsInvididualChange", afterEtpsInvididualChange);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_holder;
    }


    @Override
    protected void initData() {
        // Opens the ObjectBox box for ChangeData from the app-wide store and keeps it in the
        // public field declared below.
        beforeChangeDataBox = AppContext.getInstance().getBoxStore().boxFor(ChangeData.class);
        appId = getArguments().getString("APP_ID");
        // The keys must match those written in newInstance; with a wrong key getSerializable
        // returns null and the cast yields null.
        afterEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("afterEtpsInvididualChange");
        beforeEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable("beforeEtpsInvididualChange");
        // Stays empty until initView calls fillChangePageData.
        changePages = new ArrayList<Fragment>();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Filled in initData; it is not read anywhere else in this file.
     */
    public Box<ChangeData> beforeChangeDataBox;

    @Override
    protected void initView() {
        // The notice dialog is shown every time the view is built, before the pages are set up.
        showDialog();
        toolbarTitle.setText("信息变更(备案)");
        initToolbarNav(toolbar);
        tvShowDetail.setVisibility(View.VISIBLE);
        tvShowDetail.setText("变更项");
        // Pages are added before the adapter is created, so the following
        // setOffscreenPageLimit(changePages.size()) sees 6.
        fillChangePageData(beforeEtpsInvididualChange, afterEtpsInvididualChange);
        TitlePagerAdapter adapter = new TitlePagerAdapter(getChildFragmentManager(), changePages, Arrays.asList(titleArr));
        vpContainer.setOffscreenPageLimit(changePages.size());
        vpContainer.setPageMargin(0);
        vpContainer.setAdapter(adapter);
        // This overrides the size-based limit set above with a fixed 6; with six pages both values
        // are equal, so every page stays alive.
        vpContainer.setOffscreenPageLimit(6);
        vpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Hides the keyboard on every scroll-state change, for example when a swipe
                // starts, so it does not stay open over the next tab.
                hideSoftInput();
            }
        });
        tabLayout.setupWithViewPager(vpContainer);

        // validateAllData reports failure by throwing, so navigation is skipped and the
        // exception's message is shown as a toast instead.
        tvShowDetail.setOnClickListener(view -> {
            try {
                validateAllData(beforeEtpsInvididualChange, afterEtpsInvididualChange);
                NavigatorUtil.navigate(PersonCheckChangeFragment.newInstance(beforeEtpsInvididualChange, afterEtpsInvididualChange));
            } catch (Exception e) {
                ToastUtil.showShort(e.getMessage());
            }
        });
    }

    /**
     * Creates the dialog once and reuses it on later calls; returns without showing anything if
     * the fragment has no activity.
     */
    public void createPromptDialog() {
        if (getActivity() == null) return;
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(), R.style.dialog,
                    "您只需对变更事项进行修改，不做变更的事项请勿修改。您的任何变更将具有法律效力，请谨慎操作。",
                    (dialog, clickedId) -> {
                        if (clickedId == R.id.tvSure) dialog.dismiss();
                    }).setTitle("温馨提示");
        }
        promptDialog.show();
    }

    /**
     * Adds the pages in the same order as titleArr, giving each one the same before and after
     * objects.
     */
    private void fillChangePageData(EtpsInvididual before, EtpsInvididual after) {
        changePages.add(NameMoneyChangeFragment.newInstance(before, after));//名称资金变更
        changePages.add(ChangePlaceFragment.newInstance(before, after));//经营场所变更
        changePages.add(ChangeBusinessCodeFragment.newInstance(before, after));//经营范围变更
        changePages.add(ChangeOperatorFragment.newInstance(before, after));//经营者变更
        changePages.add(ChangeOtherFragment.newInstance(before, after));//其他变更
        changePages.add(ChangePartyBuildFragment.newInstance(before, after));//党建信息

    }

    @Override
    protected GetCompanyChangeContract.IGetCompanyChangePresenter createPresenter() {
        return new GetCompanyChangePresenter();
    }




    /**
     * On a presenter error, hides the progress bar, toasts the message and closes this screen.
     */
    @Override
    public void showFailed(int errorCode, String message) {
        hideLoading();
        ToastUtil.showShort(message);
        pop();
    }

    @Override
    public void updateQueryCompanyChange(EtpsCompanyChange etps) {

    }

    @Override
    public void updateGetCompanyChange(EtpsCompanyChange etps) {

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
     * Returning true consumes the back press, so the screen closes only when the user picks "确定"
     * and pop() runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要退出吗?");
        builder.setNegativeButton("取消", (di, i) -> di.dismiss());
        builder.setPositiveButton("确定", (di, i) -> {
            di.dismiss();
            pop();
        });
        builder.show();
        return true;
    }

    /**
     * A single-button notice that only dismisses itself.
     */
    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("您只需对变更事项进行修改，不做变更的事项无需修改，您的任何变更都具有法律效力，请谨慎操作");
        builder.setPositiveButton("确定", (di, i) -> {
            di.dismiss();
        });
        builder.show();
    }

    /**
     * Swipe-back is off, so the screen can only be left through the confirmed back press or a
     * pop() call.
     */
    @Override
    public boolean canSwipeBack() {
        return false;
    }


}
