/*
 * Connects the fragment's view fields to the views of its inflated layout and releases them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which fails when a view is
 * missing or has another type, instead of leaving a null field. unbind nulls every field it set,
 * so the fragment holds no views once its layout is gone, and it may run only once per binding.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SupervisorResolutionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks this binding as already cleared.
   */
  private SupervisorResolutionFragment target;

  @UiThread
  public SupervisorResolutionFragment_ViewBinding(SupervisorResolutionFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message used when the view cannot be found or cast.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tvMeetingDate, "field 'tvMeetingDate'", TextView.class);
    target.rlMeetingTimeContainer = Utils.findRequiredViewAsType(source, R.id.rlMeetingTimeContainer, "field 'rlMeetingTimeContainer'", RelativeLayout.class);
    target.etMeetingAddr = Utils.findRequiredViewAsType(source, R.id.etMeetingAddr, "field 'etMeetingAddr'", EditText.class);
    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.etActualTo = Utils.findRequiredViewAsType(source, R.id.etActualTo, "field 'etActualTo'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.tvSupervisorChairman = Utils.findRequiredViewAsType(source, R.id.tvSupervisorChairman, "field 'tvSupervisorChairman'", TextView.class);
    target.etConvener = Utils.findRequiredViewAsType(source, R.id.etConvener, "field 'etConvener'", EditText.class);
    target.etCompere = Utils.findRequiredViewAsType(source, R.id.etCompere, "field 'etCompere'", EditText.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.rvStaffSupervisor = Utils.findRequiredViewAsType(source, R.id.rvStaffSupervisor, "field 'rvStaffSupervisor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorResolutionFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer refers to the fragment
    // afterwards.
    this.target = null;

    // Clears the same fields the constructor set, so no view is left referenced by the fragment.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvMeetingDate = null;
    target.rlMeetingTimeContainer = null;
    target.etMeetingAddr = null;
    target.etShouldTo = null;
    target.etActualTo = null;
    target.tvOk = null;
    target.tvSupervisorChairman = null;
    target.etConvener = null;
    target.etCompere = null;
    target.tvChoose = null;
    target.rvStaffSupervisor = null;
  }
}
