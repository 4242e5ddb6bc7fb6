/*
 * Edits the user's name and the start and end dates of their ID validity period. initData reads
 * the three values that newInstance stored, and initView shows them and wires date pickers that
 * write each pick back into tvBegin or tvEnd as year-month-day text. Those text views are the only
 * record of the chosen dates: the pickers parse them to preselect a day, and the OK button reads
 * them to build the Name sent by requestChangeUserInfo. updateChangeName saves and broadcasts the
 * new name and leaves the screen, while updateUserInfo asks the user to log in again.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.addapp.pickers.picker.DatePicker;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Name;
import com.yc.aic.mvp.contract.ChangeNameContract;
import com.yc.aic.mvp.presenter.ChangeNamePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.login.LoginActivity;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.Calendar;

/**
 * Usage: 修改用户信息
 */
public class ChangePersonalInfoFragment extends
    BaseFragment<ChangeNameContract.IChangeNamePresenter>
    implements ChangeNameContract.IChangeNameView {

  TextView toolbarTitle;
  Toolbar toolbar;
  EditText etContent;
  TextView tvOk;
  ProgressBar pbLoading;
  /**
   * 开始日期
   */
  TextView tvBegin;
  RelativeLayout rlBegin;
  /**
   * 结束日期
   */
  TextView tvEnd;
  RelativeLayout rlEnd;

  private String name;

  private String beginTime;
  private String endTime;

  /**
   * Appended to picked dates to form a date-time, so "2020-3-5" is sent as "2020-3-5 00:00:00".
   */
  public static final String TIME_POST_FIX = " 00:00:00";
  /**
   * Shown in the end field when there is no end date; submitting with it sends a null end date.
   */
  public static final String LONG_TERM = "长期";

  /**
   * The bundle keys here must match the ones initData reads.
   */
  public static ChangePersonalInfoFragment newInstance(String name, String beginDate,
      String endDate) {
    ChangePersonalInfoFragment fragment = new ChangePersonalInfoFragment();
    Bundle bundle = new Bundle();
    bundle.putString("CHANGE_NAME", name);
    bundle.putString("BEGIN_TIME", beginDate);
    bundle.putString("END_TIME", endDate);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void initData() {
    name = getArguments().getString("CHANGE_NAME");
    beginTime = getArguments().getString("BEGIN_TIME");
    endTime = getArguments().getString("END_TIME");
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_change_name;
  }

  @Override protected void initView() {
    toolbarTitle.setText("修改用户信息");
    initToolbarNav(toolbar);
    if (!TextUtils.isEmpty(name)) {
      etContent.setText(name);
    }
    if (!TextUtils.isEmpty(beginTime)) {
      // The begin picker later splits this text on hyphens, so the shown value needs year, month
      // and day separated by "-".
      tvBegin.setText(ViewHelper.formatDate(beginTime));
    }

    if (!TextUtils.isEmpty(endTime)) {
      tvEnd.setText(ViewHelper.formatDate(endTime));
    } else {
      // A missing end date is displayed as LONG_TERM rather than left blank.
      tvEnd.setText(LONG_TERM);
    }
    // 点击开始时间显示日期选择
    rlBegin.setOnClickListener(v -> {
      DatePicker picker = new DatePicker(getActivity());
      picker.setCanLoop(false);
      picker.setWheelModeEnable(true);
      picker.setTopPadding(15);
      picker.setCancelText("取消");
      picker.setRangeStart(1900, 1, 1);
      picker.setRangeEnd(2100, 12, 31);
      Calendar calendar = Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      // Calendar.MONTH counts from 0, so March gives 2, which becomes 3 for the picker.
      int month = calendar.get(Calendar.MONTH) + 1;
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      String begin = ViewHelper.getText(tvBegin);
      // An existing date is preselected instead of today; for example, "2020-3-5" splits into
      // 2020, 3 and 5.
      if (!TextUtils.isEmpty(begin)) {
        String[] split = begin.split("-");
        year = Integer.valueOf(split[0]);
        month = Integer.valueOf(split[1]);
        day = Integer.valueOf(split[2]);
      }
      picker.setSelectedItem(year, month, day);
      picker.setWeightEnable(true);
      picker.setOnDatePickListener(
          (DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
            // Numbers are not zero-padded, so 5 March 2020 becomes "2020-3-5".
            String date = year1 + "-" + month1 + "-" + day1;
            tvBegin.setText(date);
          });

      picker.show();
    });
    // 点击结束时间显示日期选择
    rlEnd.setOnClickListener(v -> {
      DatePicker picker = new DatePicker(getActivity());
      picker.setCanLoop(false);
      picker.setWheelModeEnable(true);
      picker.setTopPadding(15);
      picker.setCancelText("清除");
      // The cancel button, labelled clear, resets the end date to LONG_TERM; this is the only way
      // to remove a chosen end date.
      picker.setOnCancelListener(() -> tvEnd.setText(LONG_TERM));
      picker.setRangeStart(1900, 1, 1);
      picker.setRangeEnd(2100, 12, 31);
      Calendar calendar = Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH) + 1;
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      String end = ViewHelper.getText(tvEnd);
      // LONG_TERM is not a date, so it is skipped and the picker opens on today.
      if (!TextUtils.isEmpty(end) && !TextUtils.equals(end, LONG_TERM)) {
        String[] split = end.split("-");
        year = Integer.valueOf(split[0]);
        month = Integer.valueOf(split[1]);
        day = Integer.valueOf(split[2]);
      }
      picker.setSelectedItem(year, month, day);
      picker.setWeightEnable(true);
      picker.setOnDatePickListener(
          (DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
            String date = year1 + "-" + month1 + "-" + day1;
            tvEnd.setText(date);
          });

      picker.show();
    });

    etContent.setFocusable(true);
    etContent.setFocusableInTouchMode(true);

    tvOk.setOnClickListener(v -> {
      // Name and start date are required, checked in that order; the end date is optional.
      if (TextUtils.isEmpty(ViewHelper.getText(etContent))) {
        ToastUtil.showShort("请输入姓名");
        return;
      }
      if (TextUtils.isEmpty(ViewHelper.getText(tvBegin))) {
        ToastUtil.showShort("请选择有效期开始时间");
        return;
      }
      showLoading();
      Name name = new Name();
      name.name = ViewHelper.getText(etContent);
      name.idValidDateBegin = ViewHelper.getText(tvBegin) + TIME_POST_FIX;
      String end = ViewHelper.getText(tvEnd);
      // An empty or LONG_TERM end date is sent as null instead of a date-time.
      if (TextUtils.isEmpty(end) || TextUtils.equals(end, LONG_TERM)) {
        name.idValidDateEnd = null;
      } else {
        name.idValidDateEnd = ViewHelper.getText(tvEnd) + TIME_POST_FIX;
      }
      getPresenter().requestChangeUserInfo(name);
    });
  }

  @Override protected ChangeNameContract.IChangeNamePresenter createPresenter() {
    return new ChangeNamePresenter();
  }

  /**
   * The stored and broadcast name is read from etContent when the response arrives, not taken from
   * the request object.
   */
  @Override public void updateChangeName(String data) {
    UserHelper.setRealName(ViewHelper.getText(etContent));
    BusUtil.post(new Event.ChangeName(ViewHelper.getText(etContent)));
    ToastUtil.showShort("信息修改成功");
    pop();
  }

  @Override public void updateUserInfo() {
    hideSoftInput();

    // Unlike updateChangeName, this path asks the user to log in again instead of popping back.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle("温馨提示");
    builder.setMessage("信息修改成功，请重新登录");
    builder.setPositiveButton("确定", (dialog, which) -> {
      ToastUtil.showShort("退出登录成功");
      // 清除已认证标记
      AppContext.setIsOnceAuthed(false);
      // 重置用户信息
      UserHelper.reset();
      // 跳转到登录界面
      NavigatorUtil.toActivity(getActivity(), LoginActivity.class);
    });
    builder.show();
  }

  @Override public boolean onBackPressedSupport() {
    // Hides the keyboard before the default back handling runs.
    hideSoftInput();
    return super.onBackPressedSupport();
  }

  @Override public void showLoading() {
    pbLoading.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    pbLoading.setVisibility(View.GONE);
  }

  @Override public void showFailed(int failType, String msg) {
    // The base handling runs first, then the message is toasted.
    super.showFailed(failType, msg);
    ToastUtil.showShort(msg);
  }
}
