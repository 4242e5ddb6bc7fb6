/*
 * Shows the signed-in user's details read from UserHelper, switching between a company layout and
 * a personal layout by user type. initView fills the views once. The personal branch also masks
 * the ID number, labels an empty end time, and wires a button that closes this screen and opens
 * the editing screen with the current name and dates.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.enums.UserType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;

public class PersonalInfoFragment extends BaseFragment {

  /**
   * These are package-private because PersonalInfoFragment_ViewBinding assigns them directly.
   */
  Toolbar toolbar;
  TextView toolbarTitle;
  TextView tvName;    //姓名
  TextView tvPhone;   //手机号
  TextView tvIdCardNumber;   //身份证号
  TextView tvChangeInfo;     //变更信息
  TextView tvBegin;   //起始时间
  TextView tvEnd;     //结束时间
  RelativeLayout rlPersonInfo;
  RelativeLayout rlCodeGroup;
  TextView tvCompanyName;
  TextView tvCode;

  public static PersonalInfoFragment newInstance() {
    return new PersonalInfoFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_personal_info;
  }

  @Override
  protected IPresenter createPresenter() {
    // There is no presenter: every value shown comes straight from UserHelper.
    return null;
  }

  @Override
  protected void initView() {
    toolbarTitle.setText("用户信息");
    initToolbarNav(toolbar);

    // A company account reuses the real name as the company name and the ID-number value as its
    // code, and hides the change-info entry.
    if (TextUtils.equals(UserHelper.getUserType(), UserType.company.name())) {
      rlCodeGroup.setVisibility(View.VISIBLE);
      rlPersonInfo.setVisibility(View.GONE);
      tvChangeInfo.setVisibility(View.GONE);
      tvCompanyName.setText(UserHelper.getRealName());
      tvCode.setText(UserHelper.getIdCardNumber());
    } else {
      rlCodeGroup.setVisibility(View.GONE);
      rlPersonInfo.setVisibility(View.VISIBLE);
      tvChangeInfo.setVisibility(View.VISIBLE);

      tvName.setText(UserHelper.getRealName());

      tvPhone.setText(UserHelper.getPhoneNumber());

      tvBegin.setText(ViewHelper.formatDate(UserHelper.getBeginTime()));
      if (TextUtils.isEmpty(UserHelper.getEndTime())) {
        tvEnd.setText("长期");
      } else {
        tvEnd.setText(ViewHelper.formatDate(UserHelper.getEndTime()));
      }

      String idCardNumber = UserHelper.getIdCardNumber();
      if (!TextUtils.isEmpty(idCardNumber)) {
        // Keeps the first three characters and the last one around fourteen asterisks, so an
        // 18-character number stays 18 characters long.
        final String top = idCardNumber.substring(0, 3);
        final String bottom = idCardNumber.substring(idCardNumber.length() - 1);
        tvIdCardNumber.setText(String.format("%s%s%s", top, "**************", bottom));
      }

      tvChangeInfo.setOnClickListener(v -> {
        // Closes this screen first, then passes the name and the raw, unformatted begin and end
        // times to the change screen.
        pop();
        NavigatorUtil.navigateToPersonalInfo(UserHelper.getRealName(),UserHelper.getBeginTime(),UserHelper.getEndTime());
      });
    }
  }
}
