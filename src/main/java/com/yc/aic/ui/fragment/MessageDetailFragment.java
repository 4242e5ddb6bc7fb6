/*
 * Shows one message. initData reads the message id from the arguments, loadData wraps it in an
 * IdWrapper and sends it to the presenter, and updateMessageDetail fills the company name,
 * business type and content views from the returned MessageDetail. showLoading reveals the
 * progress bar before the request, and hideLoading hides it again.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.enums.AppType;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.MessageDetail;
import com.yc.aic.mvp.contract.MessageDetailContract;
import com.yc.aic.mvp.presenter.MessageDetailPresenter;
import com.yc.aic.mvp.views.BaseFragment;

public class MessageDetailFragment extends BaseFragment<MessageDetailContract.IMessageDetailPresenter> implements
    MessageDetailContract.IMessageDetailView {

  Toolbar toolbar;
  TextView toolbarTitle;
  ProgressBar pbLoading;
  TextView tvBusinessType;
  TextView tvCompanyName;
  TextView tvModify;
  TextView tvReturnReason;
  /**
   * Holds the message id read from the MESSAGE_ID argument. It stays 0 until initData runs.
   */
  private int id;

  public static MessageDetailFragment newInstance(int messageId) {
    MessageDetailFragment fragment = new MessageDetailFragment();
    Bundle args = new Bundle();
    // This key must match the one read in initData. A fragment built without newInstance has no
    // arguments, so getArguments() returns null there.
    args.putInt("MESSAGE_ID", messageId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_message_detail;
  }

  @Override
  protected MessageDetailContract.IMessageDetailPresenter createPresenter() {
    return new MessageDetailPresenter();
  }

  @Override
  protected void initData() {
    Bundle arguments = getArguments();
    // getInt returns 0 when the key is absent.
    id = arguments.getInt("MESSAGE_ID");
  }

  @Override
  protected void initView() {
    toolbarTitle.setText("消息详情");
    initToolbarNav(toolbar);
  }

  @Override
  protected void loadData() {
    showLoading();
    IdWrapper idWrapper = new IdWrapper();
    idWrapper.id = id;
    getPresenter().requestMessageDetail(idWrapper);
  }

  @Override
  public void updateMessageDetail(MessageDetail messageDetail) {
    tvCompanyName.setText(messageDetail.etpsName);
    // The appType code is shown as its title through AppType rather than as the raw value.
    tvBusinessType.setText(AppType.getAppTypeTitle(messageDetail.appType));
    tvReturnReason.setText(messageDetail.content);
  }

  @Override
  public void showLoading() {
    pbLoading.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    pbLoading.setVisibility(View.GONE);
  }
}
