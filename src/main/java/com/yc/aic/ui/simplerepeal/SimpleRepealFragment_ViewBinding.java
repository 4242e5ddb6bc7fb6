/*
 * Connects each annotated view field of SimpleRepealFragment to its view in the given root, looked
 * up by id. On unbind it drops the fragment and every one of those references, so the fragment
 * holds no views afterwards.
 */
package com.yc.aic.ui.simplerepeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.RadioListView;

public class SimpleRepealFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; null once unbind has run.
   */
  private SimpleRepealFragment target;

  @UiThread
  public SimpleRepealFragment_ViewBinding(SimpleRepealFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvUniscid = Utils.findRequiredViewAsType(source, R.id.tvUniscid, "field 'tvUniscid'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rlReason, "field 'rlReason'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
    target.rlv1 = Utils.findRequiredViewAsType(source, R.id.rlv1, "field 'rlv1'", RadioListView.class);
    target.rlv2 = Utils.findRequiredViewAsType(source, R.id.rlv2, "field 'rlv2'", RadioListView.class);
    target.rlv3 = Utils.findRequiredViewAsType(source, R.id.rlv3, "field 'rlv3'", RadioListView.class);
    target.rlv4 = Utils.findRequiredViewAsType(source, R.id.rlv4, "field 'rlv4'", RadioListView.class);
    target.rlv5 = Utils.findRequiredViewAsType(source, R.id.rlv5, "field 'rlv5'", RadioListView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  /**
   * Works once per binding. target is cleared before the fields, so a repeated call fails at the
   * check instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SimpleRepealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvCompanyName = null;
    target.tvUniscid = null;
    target.tvReason = null;
    target.rlReason = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.rlv1 = null;
    target.rlv2 = null;
    target.rlv3 = null;
    target.rlv4 = null;
    target.rlv5 = null;
    target.tvNext = null;
    target.pbLoading = null;
  }
}
