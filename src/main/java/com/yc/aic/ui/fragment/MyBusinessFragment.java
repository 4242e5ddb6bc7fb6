/*
 * Shows the user's business records in a paged list with pull-to-refresh. fetchData sends the
 * current page index and size held by BaseRefreshFragment to the presenter, and updateMyBusiness
 * hands each page to fetchDataComplete, telling it the list is finished when hasNextPage is false.
 * The first load happens on the first visibility, and a RefreshMyBusiness EventBus event delivered
 * on the main thread reloads through firstFetchData; the subscription lasts from initData to
 * onDestroyView. The blue background image is shown only while the list holds real items and is
 * hidden for the empty and error views.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Business;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageList;
import com.yc.aic.mvp.contract.BusinessContract;
import com.yc.aic.mvp.presenter.BusinessPresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.adapter.BusinessAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

@SuppressWarnings("ALL")
public class MyBusinessFragment extends BaseRefreshFragment<BusinessContract.IBusinessPresenter> implements BusinessContract.IBusinessView {
    public static MyBusinessFragment newInstance() {
        return new MyBusinessFragment();
    }

    @Override
    protected BusinessContract.IBusinessPresenter createPresenter() {
        return new BusinessPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.ivBlueBackground)
    ImageView ivBlueBackground;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rvMyBusiness)
    RecyclerView rvMyBusiness;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private BusinessAdapter businessAdapter;
    /**
     * False until the first onSupportVisible starts the first load, so later visibility changes do
     * not fetch again.
     */
    private boolean isFirstEnter;
    /**
     * Built once from the list's parent and swapped in as the adapter's empty view when there is
     * no data or a failure.
     */
    private View noDataView;
    private View errorView;

    @Override
    protected void fetchData() {
        PageAttr pageAttr = new PageAttr();
        pageAttr.pageNo = pageIndex;
        pageAttr.pageSize = pageSize;

        getPresenter().requestMyBusiness(pageAttr);
    }

    @Override
    protected void initData() {
        BusUtil.register(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (!isFirstEnter) {
            showLoading();
            firstFetchData();
            isFirstEnter = true;
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("我的业务");

        initLCEView();

        rvMyBusiness.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

        businessAdapter = new BusinessAdapter();
        rvMyBusiness.setAdapter(this.businessAdapter);

        // Registers the list, refresh layout and adapter with the base class's refresh and paging
        // handling, which calls fetchData.
        bindRefreshWidgets(rvMyBusiness, refreshLayout, this.businessAdapter);

        // Items fade in only the first time each position appears, and the first 3 items are not
        // animated.
        businessAdapter.isFirstOnly(true);
        businessAdapter.setNotDoAnimationCount(3);
        businessAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    public void updateMyBusiness(PageList<Business> pageList) {
        fetchDataComplete(!pageList.hasNextPage, pageList.list);

        // A count above the empty-view count means real rows exist; with 0 items and the empty
        // view shown the check is 1 > 1, which is false, so the background is hidden.
        ivBlueBackground.setVisibility(businessAdapter.getItemCount() > businessAdapter.getEmptyViewCount() ? View.VISIBLE : View.GONE);
    }

    private void initLCEView() {
        noDataView = ViewHelper.getEmptyView((ViewGroup) rvMyBusiness.getParent());
        errorView = ViewHelper.getErrorView((ViewGroup) rvMyBusiness.getParent());
    }

    @Override
    public void showFailed(int errorCode, String msg) {
        // Resets the refresh widgets before the error view replaces the list content.
        resetRefreshWidgetStatus();

        ToastUtil.showShort(msg);

        ivBlueBackground.setVisibility(View.GONE);
        businessAdapter.setEmptyView(errorView);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no refresh event reaches the fragment while its views are
        // torn down.
        BusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void showEmptyView() {
        businessAdapter.setEmptyView(noDataView);
        ivBlueBackground.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyBusiness(Event.RefreshMyBusiness refresh) {
        showLoading();
        firstFetchData();
    }
}
