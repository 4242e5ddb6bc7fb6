/*
 * Finds the top and bottom views, the title and the RecyclerView of a LicenseDetailFragment in the
 * given root view and stores them in its fields. topView and downView are plain Views, so they
 * need no type check. unbind clears all four fields, and only one call is allowed: the next one
 * throws because target is already null.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class LicenseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private LicenseDetailFragment target;

  @UiThread
  public LicenseDetailFragment_ViewBinding(LicenseDetailFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.downView = Utils.findRequiredView(source, R.id.downView, "field 'downView'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.downView = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
  }
}
