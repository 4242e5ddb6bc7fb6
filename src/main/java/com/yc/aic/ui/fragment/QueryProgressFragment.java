/*
 * Searches business progress by company name and shows the results as a paged, pull-to-refresh
 * list. The keyword field is mirrored into keyword, and a search action on the keyboard triggers
 * the first page load through the refresh base class. fetchData turns the keyword and current page
 * into a request for the presenter. Results come back through updateQueryProgress and failures
 * through showFailed, and each chooses which empty-state view the adapter shows.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryProgressReq;
import com.yc.aic.model.QueryProgressResp;
import com.yc.aic.mvp.contract.QueryProgressContract;
import com.yc.aic.mvp.presenter.QueryProgressPresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.adapter.QueryProgressAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

public class QueryProgressFragment extends BaseRefreshFragment<QueryProgressContract.IQueryProgressPresenter>
    implements QueryProgressContract.IQueryProgressView {
  Toolbar toolbar;
  TextView toolbarTitle;
  EditText etKeyword;       //搜索的关键字
  ImageView ivClear;        //清除搜索内容
  ProgressBar pbLoading;    //查询时的进度条
  SwipeRefreshLayout srlBusinessProgress;       //业务的进度表
  RecyclerView rvBusinessProgress;
  LinearLayout llFirstPrompt;
  LinearLayout llPrompt;

  /**
   * Starts empty, so a search action before any typing is rejected. The text watcher keeps it in
   * sync, including when the clear button empties the field.
   */
  private String keyword = "";
  private QueryProgressAdapter queryProgressAdapter;
  private View noDataView;    // 默认数据为空时显示
  private View errorView;     // 请求失败时显示

  public static QueryProgressFragment newInstance() {
    return new QueryProgressFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_query_progress;
  }

  @Override
  protected QueryProgressContract.IQueryProgressPresenter createPresenter() {
    return new QueryProgressPresenter();
  }

  @Override
  protected void initView() {
    toolbarTitle.setText("进度查询");
    initToolbarNav(toolbar);
    ViewHelper.setTouchDelegate(ivClear,15);
    initLCEView();

    llFirstPrompt.setVisibility(View.VISIBLE);
    llPrompt.setVisibility(View.GONE);

    rvBusinessProgress.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
    queryProgressAdapter = new QueryProgressAdapter();
    rvBusinessProgress.setAdapter(queryProgressAdapter);

    // Registers the list, the swipe layout and the adapter with the refresh base class; the
    // adapter must already exist, so this call stays after it is created.
    bindRefreshWidgets(rvBusinessProgress, srlBusinessProgress, queryProgressAdapter);

    //自动获取键盘的输入焦点
    showSoftInput(etKeyword);

    etKeyword.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable s) {
        keyword = s.toString();
      }
    });

    // The empty check runs before the action check, so any editor action with no keyword shows the
    // toast and is consumed. Only the search action with text starts a query, switching from the
    // first-use prompt to the results prompt.
    etKeyword.setOnEditorActionListener((v, actionId, event) -> {
      if (TextUtils.isEmpty(keyword)) {
        ToastUtil.showShort("请输入完整的公司名称");
        return true;
      }
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        hideSoftInput();
        showLoading();
        llFirstPrompt.setVisibility(View.GONE);
        llPrompt.setVisibility(View.VISIBLE);
        firstFetchData();
        return true;
      }
      return false;
    });

    ivClear.setOnClickListener(v -> etKeyword.setText(""));
  }

  private void initLCEView() {
    // Both state views are created against the list's parent, which must be a ViewGroup. They are
    // kept and swapped into the adapter later.
    noDataView = ViewHelper.getQueryProgressEmptyView((ViewGroup) rvBusinessProgress.getParent());
    errorView = ViewHelper.getErrorView((ViewGroup) rvBusinessProgress.getParent());
  }

  /**
   * The page number and size come from the base class, so the same method serves the first page
   * and later pages. With no keyword it only shows a toast and resets the refresh widgets.
   */
  @Override protected void fetchData() {
    if (!TextUtils.isEmpty(keyword)) {
      QueryProgressReq queryProgressReq = new QueryProgressReq();
      queryProgressReq.etpsName = keyword;
      queryProgressReq.pageNo = pageIndex;
      queryProgressReq.pageSize = pageSize;

      getPresenter().requestQueryProgress(queryProgressReq);
    } else {
      ToastUtil.showShort("请输入完整的公司名称");
      resetRefreshWidgetStatus();
    }
  }

  @Override public void showFailed(int code, String msg) {
    resetRefreshWidgetStatus();
    ToastUtil.showShort(msg);
    queryProgressAdapter.setEmptyView(errorView);
  }

  @Override public void showLoading() {
    pbLoading.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    pbLoading.setVisibility(View.GONE);
  }

  @Override public void updateQueryProgress(PageList<QueryProgressResp> queryProgress) {
    // fetchDataComplete takes an end-of-data flag, so when hasNextPage is false it is passed true,
    // which stops further loading.
    boolean canLoadMore = queryProgress.hasNextPage;
    fetchDataComplete(!canLoadMore, queryProgress.list);
  }

  @Override protected void showEmptyView() {
    queryProgressAdapter.setEmptyView(noDataView);
  }

  @Override public void onDestroyView() {
    hideSoftInput();
    super.onDestroyView();
  }
}
