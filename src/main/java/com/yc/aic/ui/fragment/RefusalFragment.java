/*
 * Collects a send-back reason and a modification suggestion and, after a confirmation dialog,
 * submits them as a refusal for one application or several. The newInstance overload that is
 * chosen sets a flag in the arguments, and initData uses that flag to pick which ID key to read.
 * The submit handler then turns the ID or IDs into strings for the request. On success,
 * updateRefusal closes the screen and posts refresh events for the other pages.
 */
package com.yc.aic.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Refusal;
import com.yc.aic.mvp.contract.RefusalContract;
import com.yc.aic.mvp.presenter.RefusalPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RefusalFragment extends BaseFragment<RefusalContract.IRefusalPresenter>
    implements RefusalContract.IRefusalView {
  Toolbar toolbar;
  TextView toolbarTitle;
  EditText etSendBackReason;
  EditText etModifySuggestion;
  TextView tvSubmit;
  ImageView ivNotice;
  ProgressBar pbLoading;

  /**
   * Set in initData; when it is true only applyId is filled, otherwise only applyIds.
   */
  private boolean isSingle;
  private int applyId;
  private ArrayList<Integer> applyIds;

  public static RefusalFragment newInstance(int applyId) {
    RefusalFragment fragment = new RefusalFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("IS_SINGLE",true);
    bundle.putInt("APPLY_ID", applyId);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static RefusalFragment newInstance(ArrayList<Integer> applyIds) {
    RefusalFragment fragment = new RefusalFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("IS_SINGLE",false);
    bundle.putIntegerArrayList("APPLY_IDS", applyIds);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void initData() {
    // getArguments must be non-null here, so the fragment has to be built through one of the
    // newInstance methods.
    isSingle = getArguments().getBoolean("IS_SINGLE");
    if (isSingle) {
      applyId = getArguments().getInt("APPLY_ID");
    } else {
      applyIds = getArguments().getIntegerArrayList("APPLY_IDS");
    }
  }

  @Override protected RefusalContract.IRefusalPresenter createPresenter() {
    return new RefusalPresenter();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_refusal;
  }

  @Override protected void initView() {
    toolbarTitle.setText("退回修改");
    initToolbarNav(toolbar);

    ivNotice.setColorFilter(Color.WHITE);

    ViewHelper.click(tvSubmit, v -> {
      // Both texts are read when the submit button is tapped and are captured by the dialog
      // lambda, so edits made while the dialog is open are not sent.
      String sendBackReason = ViewHelper.getText(etSendBackReason);
      String modifySuggestion = ViewHelper.getText(etModifySuggestion);
      if (TextUtils.isEmpty(sendBackReason)) {
        ToastUtil.showShort("请输入退回原因");
        return;
      }
      if (TextUtils.isEmpty(modifySuggestion)) {
        ToastUtil.showShort("请输入修改意见");
        return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle("温馨提示");
      builder.setMessage("您确定要退回拒签吗?");
      builder.setPositiveButton("确定", (dialogInterface, i) -> {
        showLoading();
        Refusal refusal = new Refusal();
        List<String> appIds = new ArrayList<>();
        // IDs are sent as strings in list order: a single ID 7 becomes ["7"], and a list [7, 12]
        // becomes ["7", "12"].
        if (isSingle) {
          appIds.add(String.valueOf(applyId));
        } else {
          for(Integer id : applyIds) {
            appIds.add(String.valueOf(id));
          }
        }
        refusal.appId = appIds;
        refusal.content = sendBackReason;
        refusal.remark = modifySuggestion;
        getPresenter().requestRefusal(refusal);
        dialogInterface.dismiss();
      });
      builder.setNegativeButton("取消", (dialogInterface, i) -> {
        dialogInterface.dismiss();
      });
      builder.show();
    });
  }

  @Override public void showLoading() {
    pbLoading.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    pbLoading.setVisibility(View.GONE);
  }

  @Override public void updateRefusal() {
    // Pops this screen, then posts events that ask the schedule page and the my-business page to
    // refresh.
    pop();
    BusUtil.post(new Event.RefreshSchedulePage());
    BusUtil.post(new Event.RefreshMyBusiness());
  }
}
