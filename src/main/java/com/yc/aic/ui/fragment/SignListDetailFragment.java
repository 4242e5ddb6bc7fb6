/*
 * Shows the signature status list for one application. The id passed to newInstance is stored in
 * the arguments, read in initData and sent with each queryEtpsSignatureList call. loadData shows
 * the progress bar for the first request, and a pull on the refresh layout repeats the request.
 * The presenter answers through updateSignStatus, which sets each model's sign text and fills the
 * adapter or shows the no-data view, or through showFailed. Both answers call resetRefreshStatus,
 * which clears the isRefreshing guard and stops the pull spinner.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Apply;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.contract.SignListDetailContract;
import com.yc.aic.mvp.presenter.SignListDetailPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.SignStatusAdapter;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.List;

public class SignListDetailFragment
        extends BaseFragment<SignListDetailContract.ISignListDetailPresenter>
        implements SignListDetailContract.ISignListDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The system keeps arguments when it recreates a fragment, so the id goes in the bundle rather
     * than a field.
     */
    public static SignListDetailFragment newInstance(int applyId) {
        SignListDetailFragment fragment = new SignListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("APPLY_ID", applyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.srlSignStatus)
    SwipeRefreshLayout srlSignStatus;
    @BindView(R.id.rvSignStatus)
    RecyclerView rvSignStatus;
    private int applyId;
    private View noDataView;
    private View errorView;
    private SignStatusAdapter signStatusAdapter;
    /**
     * True from a pull until an answer arrives; onRefresh ignores pulls while it is set, so
     * requests do not overlap.
     */
    private boolean isRefreshing;

    @Override
    protected void initData() {
        // Reads the id stored by newInstance. A fragment built another way has no arguments, and
        // this line throws.
        this.applyId = getArguments().getInt("APPLY_ID");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("签字情况");
        initLCEView();
        initToolbarNav(toolbar);
        /*Background color of the progress spinner.*/
        srlSignStatus.setProgressBackgroundColorSchemeResource(android.R.color.white);
        /*Adjust the offset of the progress spinner.*/
        srlSignStatus.setProgressViewOffset(false, 0, ScreenUtil.dp2px(AppContext.getInstance(), 45));
        /*The setColorSchemeXXX set the color of progress spinner elements*/
        srlSignStatus.setColorSchemeResources(android.R.color.holo_red_light);
        srlSignStatus.setOnRefreshListener(this);

        rvSignStatus.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        signStatusAdapter = new SignStatusAdapter();
        rvSignStatus.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(), 14, 0));
        rvSignStatus.setAdapter(signStatusAdapter);
        rvSignStatus.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
    }

    private void initLCEView() {
        noDataView = ViewHelper.getEmptyView((ViewGroup) rvSignStatus.getParent());
        errorView = ViewHelper.getErrorView((ViewGroup) rvSignStatus.getParent());
    }

    @Override
    protected void loadData() {
        showLoading();
        // The pull path calls requestSignStatus directly, so the progress bar appears only on this
        // load.
        requestSignStatus();
    }

    @Override
    protected SignListDetailContract.ISignListDetailPresenter createPresenter() {
        return new SignListDetailPresenter();
    }

    @Override
    public void updateSignStatus(List<SignStatusModel> models) {
        // Resetting first stops the spinner and lets the next pull through, whatever the models
        // hold.
        resetRefreshStatus();
        /*Mapping sign status to get sign desc.*/
        if (models != null && models.size() > 0) {
            for (SignStatusModel entity : models) {
                entity.setIsSign();
            }
        }

        // Null and empty lists both clear the adapter and show the no-data view; a list of 3
        // replaces the data with those 3.
        if (models == null || models.isEmpty()) {
            signStatusAdapter.setNewData(null);
            signStatusAdapter.setEmptyView(noDataView);
        } else {
            signStatusAdapter.setNewData(models);
        }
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
        resetRefreshStatus();
        ToastUtil.showShort(msg);
        signStatusAdapter.setEmptyView(errorView);
    }

    public void resetRefreshStatus() {
        isRefreshing = false;
        srlSignStatus.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull during a pending request is dropped; the flag is raised after the request is
        // sent.
        if (!isRefreshing) {
            requestSignStatus();
            isRefreshing = true;
        }
    }

    private void requestSignStatus() {
        Apply apply = new Apply();
        // The request carries only the application id.
        apply.appId = applyId;
        getPresenter().queryEtpsSignatureList(apply);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_list_detail;
    }

}
