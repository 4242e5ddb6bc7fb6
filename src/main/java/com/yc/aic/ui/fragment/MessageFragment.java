/*
 * Shows a paged, pull-to-refresh list of messages. loadData shows the loading bar and starts the
 * first fetch, and fetchData turns the base class's pageIndex and pageSize into a PageAttr request
 * to the presenter. Results come back through updateMessageList, which passes the page items and
 * an end-of-list flag to fetchDataComplete. Failures go to showFailed. The adapter's empty view
 * switches between a no-data view and an error view depending on which path ran.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.MessageItem;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageList;
import com.yc.aic.mvp.contract.MessageContract;
import com.yc.aic.mvp.presenter.MessagePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.adapter.MessageAdapter;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

public class MessageFragment extends BaseRefreshFragment<MessageContract.IMessagePresenter> implements
    MessageContract.IMessageView {

  Toolbar toolbar;
  TextView toolbarTitle;
  RecyclerView rvLicense;
  SwipeRefreshLayout swipeRefreshLayout;
  ProgressBar pbLoading;

  private MessageAdapter messageAdapter;

  /**
   * These two views are built once in initLCEView and swapped in as the adapter's empty view.
   */
  private View noDataView;
  private View errorView;

  public static MessageFragment newInstance() {
    MessageFragment fragment = new MessageFragment();
    return fragment;
  }

  private void initLCEView() {
    // This needs rvLicense to be bound, so initLCEView runs from initView before the adapter is
    // attached.
    ViewGroup parent = (ViewGroup) rvLicense.getParent();
    noDataView = ViewHelper.getEmptyView(parent);
    errorView = ViewHelper.getErrorView(parent);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_message_list;
  }

  @Override
  protected MessageContract.IMessagePresenter createPresenter() {
    return new MessagePresenter();
  }

  @Override
  protected void loadData() {
    showLoading();
    firstFetchData();
  }

  @Override
  protected void fetchData() {
    PageAttr pageAttr = new PageAttr();
    // Both values are copied unchanged from BaseRefreshFragment's fields, so any paging arithmetic
    // lives there.
    pageAttr.pageNo = pageIndex;
    pageAttr.pageSize = pageSize;
    getPresenter().requestMessageList(pageAttr);
  }

  @Override
  protected void initView() {
    toolbarTitle.setText("消息中心");
    initToolbarNav(toolbar);
    initLCEView();
    rvLicense.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
    messageAdapter = new MessageAdapter();
    rvLicense
        .addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(),
            14,
            0));
    rvLicense.setAdapter(messageAdapter);
    // This is called last, after the adapter is created and attached, because the base class
    // receives that same adapter.
    bindRefreshWidgets(rvLicense, swipeRefreshLayout, messageAdapter);
  }

  @Override
  public void updateMessageList(PageList<MessageItem> messagePageList) {
    // fetchDataComplete gets the negation of hasNextPage: true becomes false and false becomes
    // true, along with the page's items.
    fetchDataComplete(!messagePageList.hasNextPage, messagePageList.list);
  }

  @Override
  public void showFailed(int errorCode, String message) {
    // The refresh state is reset first so the widgets do not stay busy after a failed request.
    // Then the message is toasted and the error view becomes the list's empty view.
    resetRefreshWidgetStatus();
    ToastUtil.showShort(message);
    messageAdapter.setEmptyView(errorView);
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
  protected void showEmptyView() {
    // Shows the no-data view, the counterpart of the error view set in showFailed.
    messageAdapter.setEmptyView(noDataView);
  }
}
