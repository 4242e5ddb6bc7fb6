/*
 * Binds PersonalInfoFragment's twelve view fields from a root view and clears them again on
 * unbind. The constructor resolves every field, including those of both the company and the
 * personal groups. The layout must therefore hold all twelve IDs, even though initView hides one
 * group. After unbind the instance keeps no reference to the fragment.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  private PersonalInfoFragment target;

  /**
   * Each findRequiredViewAsType call throws if its ID is absent or the view has another class; the
   * quoted field name is used only in that error message.
   */
  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tvIdCardNumber, "field 'tvIdCardNumber'", TextView.class);
    target.tvChangeInfo = Utils.findRequiredViewAsType(source, R.id.tvChangeInfo, "field 'tvChangeInfo'", TextView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tvBegin, "field 'tvBegin'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rlPersonInfo, "field 'rlPersonInfo'", RelativeLayout.class);
    target.rlCodeGroup = Utils.findRequiredViewAsType(source, R.id.rlCodeGroup, "field 'rlCodeGroup'", RelativeLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a repeated unbind hits the
    // null check and throws instead of touching the fragment twice.
    PersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIdCardNumber = null;
    target.tvChangeInfo = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.rlPersonInfo = null;
    target.rlCodeGroup = null;
    target.tvCompanyName = null;
    target.tvCode = null;
  }
}
