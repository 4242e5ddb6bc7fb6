/*
 * Base fragment for paged lists built on a SwipeRefreshLayout and a BaseQuickAdapter.
 * bindRefreshWidgets must be called once with non-null widgets before any refresh or load-more
 * callback, because those callbacks use the stored adapter and layout. A refresh resets the page
 * to 1 and calls fetchData, and a load-more calls fetchData for the next page. The subclass then
 * reports the result through fetchDataComplete, which clears the in-flight flags, re-enables both
 * gestures, and replaces or appends the data. The isRefreshing and isLoadingMore flags block
 * repeat requests while one is still pending.
 */
package com.yc.aic.mvp.views;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.common.AppContext;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.utils.ScreenUtil;

import java.util.List;
import java.util.Objects;

public abstract class BaseRefreshFragment<P extends IPresenter> extends BaseFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected int pageIndex = 1;
    protected int pageSize = 20;

    protected boolean isLoadingMore;
    protected boolean isRefreshing;
    protected boolean isLoadAll;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    protected void bindRefreshWidgets(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                      BaseQuickAdapter adapter) {
        // The recycler view is set first because setQuickAdapter attaches the adapter and the
        // load-more listener to it.
        setRecyclerView(recyclerView);
        setSwipeRefreshLayout(swipeRefreshLayout);
        setQuickAdapter(adapter);
        switchLoadImageState();
    }

    @Override
    public void onRefresh() {
        if (!isRefreshing) {
            // Load-more is turned off during a refresh so the two requests cannot overlap;
            // resetRefreshWidgetStatus turns it back on.
            adapter.setEnableLoadMore(false);
            firstFetchData();
            isRefreshing = true;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Once a result has reported isLoadAll, load-more only shows the end marker until a
        // refresh calls resetRefreshParams.
        if (isLoadAll) {
            adapter.loadMoreEnd();
        } else {
            if (!isLoadingMore) {
                if (swipeRefreshLayout != null) {
                    // Pull-to-refresh is turned off while more items load, and
                    // resetRefreshWidgetStatus turns it back on.
                    swipeRefreshLayout.setEnabled(false);
                }
                fetchData();
                isLoadingMore = true;
            }
        }
    }

    protected void firstFetchData() {
        resetRefreshParams();
        fetchData();
    }

    protected void fetchData() {
        // Implemented in the subclass
    }

    protected void showEmptyView() {
        // Implemented in the subclass
    }

    private void switchLoadImageState() {
        // Glide image requests pause while the list is dragged or flung and resume once it is
        // idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(AppContext.getInstance()).resumeRequests();
                } else {
                    Glide.with(AppContext.getInstance()).pauseRequests();
                }
            }
        });
    }

    private void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        Objects.requireNonNull(swipeRefreshLayout, "swipeRefreshLayout can not be null");
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        this.swipeRefreshLayout.setProgressViewOffset(false, 0, (int) ScreenUtil.dp2px(AppContext.getInstance(), 45));
        this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        this.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        Objects.requireNonNull(recyclerView, "recyclerView can not be null");
        this.recyclerView = recyclerView;
        if (this.recyclerView.getLayoutManager() == null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    private void setQuickAdapter(BaseQuickAdapter adapter) {
        Objects.requireNonNull(adapter, "quickAdapter can not be null");
        this.adapter = adapter;
        adapter.openLoadAnimation();
        this.adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    protected <T> void fetchDataComplete(boolean isLoadAll, List<T> data) {
        resetRefreshWidgetStatus();
        updateLoadAllStatus(isLoadAll);
        updateDataSet(data);
    }

    /**
     * 不用强制增加页数,因为一些业务逻辑是有自己的MaxId或MinId等等
     **/
    protected <T> void fetchDataCompleteNoReq(boolean isLoadAll, List<T> data) {
        resetRefreshWidgetStatus();
        updateLoadAllStatus(isLoadAll);
        updateDataSetNoReq(data);
    }

    public <T> void updateDataSetNoReq(List<T> data) {
        // Replaces the whole list and leaves pageIndex as it is, so the subclass tracks its own
        // paging.
        adapter.setNewData(data);
    }

    public void updateLoadAllStatus(boolean isLoadAll) {
        this.isLoadAll = isLoadAll;
    }

    public <T> void updateDataSet(List<T> data) {
        if (data != null) {
            // Page 1 replaces the list and later pages append to it. For example, a refresh sets
            // pageIndex to 1, the first result replaces the list and pageIndex becomes 2, and the
            // next load-more appends and makes it 3.
            if (pageIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            pageIndex++;
        }
        // A null list leaves the adapter and pageIndex unchanged. An empty list still advances
        // pageIndex and then shows the empty view.
        if (data != null && data.size() <= 0) {
            showEmptyView();
        }
    }

    protected void resetRefreshParams() {
        pageIndex = 1;
        isLoadAll = false;
    }

    protected void resetRefreshFlag() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    /**
     * Called from both fetchDataComplete variants; it stops both spinners and undoes the gesture
     * locks set in onRefresh and onLoadMoreRequested.
     */
    protected void resetRefreshWidgetStatus() {
        resetRefreshFlag();
        swipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }
}
