/*
 * Shows the signing status of one application and lets the user submit it, delete it or go back to
 * edit it. Arguments written by newInstance are read back in initData. loadData asks the presenter
 * for the status list, and results come back through the view methods updateSignStatus,
 * updateSubmit, updateDeleteBusiness and showFailed. The pull-to-refresh listener and those
 * callbacks share isRefreshing, which keeps refresh requests from overlapping. btnSubmit starts
 * disabled and is enabled only when a fetched list is non-empty and every entry in it is signed.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.enums.AppType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Apply;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.contract.SignStatusContract;
import com.yc.aic.mvp.presenter.SignStatusPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.SignStatusAdapter;
import com.yc.aic.ui.individual.logout.LogoutMandataryFragment;
import com.yc.aic.ui.pb.JustApplyFragment;
import com.yc.aic.ui.individual.IndividualBaseInfoFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.List;

public class SignStatusFragment extends BaseFragment<SignStatusContract.ISignStatusPresenter> implements SignStatusContract.ISignStatusView, SwipeRefreshLayout.OnRefreshListener {
    TextView toolbarTitle;
    Toolbar toolbar;
    RecyclerView rvSignStatus;
    TextView btnModify;
    TextView btnDelete;
    TextView btnSubmit;
    TextView tvShowDetail;
    ProgressBar pbLoading;
    android.support.v4.widget.SwipeRefreshLayout srlSignStatus;

    private SignStatusAdapter signStatusAdapter;
    private int applyId;
    private String companyType;
    private String etpsPbType;
    private String etpsId;
    private String appType;// 业务类型
    private String isEnpriseReform;// 判断是否是企业改制业务
    private boolean isRefreshing;
    private boolean isSimpleRepeal;// 记录是否是简易注销

    /**
     * The bundle keys written here must match the ones read in initData; appType is stored under a
     * lowercase key, unlike the rest.
     */
    public static SignStatusFragment newInstance(String etpsPbType, String companyType, int applyId, String etpsId, boolean isSimpleRepeal, String isEnpriseReform, String appType) {
        SignStatusFragment fragment = new SignStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ETPS_PB_TYPE", etpsPbType);
        bundle.putString("COMPANY_TYPE", companyType);
        bundle.putInt("APPLY_ID", applyId);
        bundle.putString("ETPS_ID", etpsId);
        bundle.putBoolean("IS_SIMPLE_REPEAL", isSimpleRepeal);// 是否是简易注销
        bundle.putString("IS_ENPRISE_REFORM", isEnpriseReform);
        bundle.putString("appType", appType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_status;
    }

    @Override
    protected void initData() {
        companyType = getArguments().getString("COMPANY_TYPE");
        applyId = getArguments().getInt("APPLY_ID");
        etpsPbType = getArguments().getString("ETPS_PB_TYPE");
        etpsId = getArguments().getString("ETPS_ID");
        appType = getArguments().getString("appType");
        isSimpleRepeal = getArguments().getBoolean("IS_SIMPLE_REPEAL");
        isEnpriseReform = getArguments().getString("IS_ENPRISE_REFORM");
        // An empty or absent company type falls back to "company", which is the value later handed
        // to the navigator when editing.
        if (TextUtils.isEmpty(companyType)) {
            companyType = "company";
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        requestSignStatus();
    }

    /**
     * The request carries only the application id; the first load and every pull-to-refresh both
     * go through here.
     */
    private void requestSignStatus() {
        Apply apply = new Apply();
        apply.appId = applyId;
        getPresenter().requestSignStatus(apply);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("签字情况");
        initToolbarNav(toolbar);
        tvShowDetail.setVisibility(View.VISIBLE);
        srlSignStatus.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Sets the refresh spinner's end position 45 dp from the top, converted to pixels with the
        // application context.
        srlSignStatus.setProgressViewOffset(false, 0, ScreenUtil.dp2px(AppContext.getInstance(), 45));
        srlSignStatus.setColorSchemeResources(android.R.color.holo_red_light);
        srlSignStatus.setOnRefreshListener(this);
        rvSignStatus.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        signStatusAdapter = new SignStatusAdapter();
        rvSignStatus.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));
        rvSignStatus.setAdapter(signStatusAdapter);

        // 修改按钮
        btnModify.setOnClickListener(v -> showModifyPromptDialog());
        btnDelete.setOnClickListener(v -> showDeletePromptDialog());
        // 提交
        ViewHelper.setButtonEnabledStatus(btnSubmit, false);
        btnSubmit.setOnClickListener(v -> showSubmitPromptDialog());
        tvShowDetail.setOnClickListener(v -> NavigatorUtil.navigateToBusinessDetail(applyId));
        // For a PB business change the modify button is hidden, so the modify dialog cannot be
        // opened in that case.
        if (TextUtils.equals(etpsPbType, "PB") && TextUtils.equals(appType, AppType.CHANGE.getName())) {
            btnModify.setVisibility(View.GONE);
        }
    }

    private void showSubmitPromptDialog() {
        // 提醒 确认提交
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要提交当前申请业务吗?");
        // The loading bar is shown before the id is handed to the presenter; success is answered
        // in updateSubmit.
        builder.setPositiveButton("确定", (dialog, which) -> {
            showLoading();
            IdWrapper wrapper = new IdWrapper();
            wrapper.id = applyId;
            getPresenter().requestSubmit(wrapper);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void showDeletePromptDialog() {
        // 提醒 确认删除
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您确定删除当前业务吗?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            showLoading();
            IdWrapper wrapper = new IdWrapper();
            wrapper.id = applyId;
            getPresenter().requestDeleteBusiness(wrapper);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void showModifyPromptDialog() {
        // 提醒
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要进行资料修改吗? 这样将重置所有的签字信息！");
        // This screen is popped before the edit page is pushed, and the branch order matters. PB
        // is checked first. An establish with a non-empty isEnpriseReform goes to
        // IndividualBaseInfoFragment before the plain establish case, and a simple-repeal cancel
        // is tested before the general cancel. For example, appType cancel with etpsPbType "PB"
        // opens LogoutMandataryFragment, not the repeal agent. If no branch matches, the dialog
        // only pops this screen.
        builder.setPositiveButton("确定", (dialog, which) -> {
            pop();
            if (TextUtils.equals(etpsPbType, "PB")) {
                NavigatorUtil.navigate(TextUtils.equals(appType, AppType.CANCEL.getName()) ? LogoutMandataryFragment.newInstance(etpsId, "", "", applyId) : JustApplyFragment.newInstance(applyId));
            } else if (TextUtils.equals(appType, AppType.ESTABLISH.getName()) && !TextUtils.isEmpty(isEnpriseReform)) {
                NavigatorUtil.navigate(IndividualBaseInfoFragment.newInstance(applyId));
            } else if (TextUtils.equals(appType, AppType.ESTABLISH.getName())) {
                NavigatorUtil.navigateToDynamicForm(companyType, applyId);
            } else if (TextUtils.equals(appType, AppType.CHANGE.getName())) {
                // Change and record open the same holder-change form.
                NavigatorUtil.navigateToChangeHolder(companyType, etpsId, applyId);
            } else if (TextUtils.equals(appType, AppType.RECORD.getName())) {
                NavigatorUtil.navigateToChangeHolder(companyType, etpsId, applyId);
            } else if (TextUtils.equals(appType, AppType.CANCEL.getName()) && isSimpleRepeal) {
                NavigatorUtil.navigateToSRAgent(companyType, etpsId, applyId);
            } else if (TextUtils.equals(appType, AppType.CANCEL.getName())) {
                NavigatorUtil.navigateToRepealAgent(companyType, etpsId, applyId);
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    protected SignStatusContract.ISignStatusPresenter createPresenter() {
        return new SignStatusPresenter();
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
    public void updateSignStatus(List<SignStatusModel> signStatusModels) {
        // The refresh flag and spinner are cleared first, so a new refresh can start whatever the
        // list holds.
        resetRefreshStatus();
        // setIsSign runs on every model before the adapter gets the list, and the loop below then
        // reads isSign.
        if (signStatusModels != null && signStatusModels.size() > 0) {
            for (SignStatusModel model : signStatusModels) {
                model.setIsSign();
            }
        }
        signStatusAdapter.setNewData(signStatusModels);
        // One unsigned entry returns early and leaves btnSubmit as it was. With three entries
        // where the second is unsigned, the loop stops at the second. An empty or null list also
        // leaves the button unchanged.
        if (signStatusModels != null && signStatusModels.size() > 0) {
            for (SignStatusModel signStatusModel : signStatusModels) {
                if (!signStatusModel.isSign) {
                    return;
                }
            }
            ViewHelper.setButtonEnabledStatus(btnSubmit, true);
        }
    }

    @Override
    public void updateSubmit() {
        // 提交
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您的申请正在提交,请稍候");
        // The dialog has only a confirm button. Confirming pops this screen and posts two refresh
        // events, so the schedule page and the business list reload.
        builder.setPositiveButton("确定", (dialog, which) -> {
            pop();
            // 成功返回到业务列表
            BusUtil.post(new Event.RefreshSchedulePage());
            BusUtil.post(new Event.RefreshMyBusiness());
        });
        builder.show();
    }

    @Override
    public void updateDeleteBusiness() {
        ToastUtil.showShort("删除业务成功!");
        // Does the same pop and refresh posts as a confirmed submit, but without asking first.
        pop();
        BusUtil.post(new Event.RefreshSchedulePage());
        BusUtil.post(new Event.RefreshMyBusiness());
    }

    @Override
    public void showFailed(int code, String message) {
        // A failure from any request, including submit and delete, ends any refresh in progress
        // and shows the server message as a toast.
        resetRefreshStatus();
        ToastUtil.showShort(message);
    }

    public void resetRefreshStatus() {
        isRefreshing = false;
        srlSignStatus.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A second pull while a request is pending is ignored. The flag is cleared only in
        // resetRefreshStatus, which is reached from updateSignStatus and showFailed.
        if (!isRefreshing) {
            requestSignStatus();
            isRefreshing = true;
        }
    }
}
