/*
 * Connects the menu fragment's annotated view fields to views in its inflated layout and later
 * releases them. The constructor looks up each required view by id and type and stores it on the
 * target. unbind clears every field and the target reference, so it may run only once.
 */
package com.yc.aic.ui.individual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CheckInMenuFragment_ViewBinding implements Unbinder {
  private CheckInMenuFragment target;

  @UiThread
  public CheckInMenuFragment_ViewBinding(CheckInMenuFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another class. The quoted field name
    // appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.llChange, "field 'llChange'", LinearLayout.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.llGuide, "field 'llGuide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInMenuFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.llChange = null;
    target.llLogout = null;
    target.llGuide = null;
  }
}
