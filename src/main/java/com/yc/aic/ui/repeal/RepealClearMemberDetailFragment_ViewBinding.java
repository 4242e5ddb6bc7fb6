/*
 * Binds the eight view fields of a RepealClearMemberDetailFragment to views found by id under a
 * given root view, and clears them again. The constructor stores the fragment as target and fills
 * every field; unbind must then run once, dropping the target and nulling each field, and a second
 * call throws.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

/**
 * 注销个人成员明细
 */

public class RepealClearMemberDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that bindings were
   * already cleared.
   */
  private RepealClearMemberDetailFragment target;

  @UiThread
  public RepealClearMemberDetailFragment_ViewBinding(RepealClearMemberDetailFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts to the given class, raising an error that
    // names the quoted field if the view is absent or of another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.tvCetfId = Utils.findRequiredViewAsType(source, R.id.tvCetfId, "field 'tvCetfId'", TextView.class);
    target.tvClearTitle = Utils.findRequiredViewAsType(source, R.id.tvClearTitle, "field 'tvClearTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields still be cleared after the binding's own reference is
    // dropped.
    RepealClearMemberDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvPersonName = null;
    target.tvCetfType = null;
    target.tvCetfId = null;
    target.tvClearTitle = null;
    target.tvMobile = null;
    target.tvAddress = null;
  }
}
