/*
 * Shows the to-do list as plain pages with pull-to-refresh and no selection. fetchData builds a
 * page request from the base class's page index and size. The presenter answers through
 * updateScheduleItems, which passes the page and its last-page flag to fetchDataComplete, while
 * showFailed swaps in an error view. A bus refresh event reloads the list; registration happens in
 * initData and is undone in onDestroyView.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageInfoResult;
import com.yc.aic.model.PageList;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.mvp.contract.ScheduleContract;
import com.yc.aic.mvp.presenter.SchedulePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.adapter.ScheduleAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleFragment extends BaseRefreshFragment<ScheduleContract.ISchedulePresenter>
        implements ScheduleContract.IScheduleView {

    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View noDataView;
    private View errorView;
    private ScheduleAdapter scheduleAdapter;

    @Override
    public ScheduleContract.ISchedulePresenter createPresenter() {
        return new SchedulePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initData() {
        // Needed so onRefreshSchedulePage receives bus events; it must stay paired with the
        // unregister in onDestroyView.
        BusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the base teardown keeps the reload handler from running against
        // destroyed views.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        showLoading();
        firstFetchData();
    }

    @Override
    protected void fetchData() {
        // The page number and size come from the base class's paging fields, so each call asks for
        // the page it is tracking.
        PageAttr pageAttr = new PageAttr();
        pageAttr.pageNo = pageIndex;
        pageAttr.pageSize = pageSize;
        getPresenter().requestScheduleItems(pageAttr);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("待办事项");
        initToolbarNav(toolbar);
        initLCEView();
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        scheduleAdapter = new ScheduleAdapter();
        recyclerView.addItemDecoration(ItemDecorationHelper.getThickDecoration(getActivity()));
        recyclerView.setAdapter(scheduleAdapter);
        // Connects the list, the pull-to-refresh layout and the adapter to the base class's
        // paging.
        bindRefreshWidgets(recyclerView, swipeRefreshLayout, scheduleAdapter);
    }

    private void initLCEView() {
        // The empty and error views are built once here and later set on the adapter as its empty
        // view.
        noDataView = ViewHelper.getScheduleEmptyView((ViewGroup) recyclerView.getParent());
        errorView = ViewHelper.getErrorView((ViewGroup) recyclerView.getParent());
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
    public void updateScheduleItems(PageInfoResult<PageList<ScheduleItem>> pageResult) {
        // Unlike the batch fragment, no copy of the items is kept here, so the page goes to the
        // base class as received.
        boolean isLastPage = !pageResult.pageInfo.hasNextPage;
        fetchDataComplete(isLastPage, pageResult.pageInfo.list);
    }

    @Override
    public void showFailed(int code, String msg) {
        resetRefreshWidgetStatus();
        ToastUtil.showShort(msg);
        // The error view takes the empty-view slot after the refresh widgets are reset and the
        // message is shown.
        scheduleAdapter.setEmptyView(errorView);
    }

    @Override
    protected void showEmptyView() {
        scheduleAdapter.setEmptyView(noDataView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSchedulePage(Event.RefreshSchedulePage event) {
        // Reloads with the progress bar shown; the items themselves are left to the base class.
        loadData();
    }

    @Override
    public void getIsBatchResult(String batchResult) {
    }
}
