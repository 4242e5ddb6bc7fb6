/*
 * Butter Knife binding for BusinessDetailFragment. The constructor assigns the required views
 * found under source to the fragment's bound fields. unbind nulls them once and throws if it is
 * called again.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class BusinessDetailFragment_ViewBinding implements Unbinder {
  private BusinessDetailFragment target;

  @UiThread
  public BusinessDetailFragment_ViewBinding(BusinessDetailFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws with the field description if rvApplyAttach is missing or is not a RecyclerView.
    target.rvApplyAttach = Utils.findRequiredViewAsType(source, R.id.rvApplyAttach, "field 'rvApplyAttach'", RecyclerView.class);
    target.srlApplyAttach = Utils.findRequiredViewAsType(source, R.id.srlApplyAttach, "field 'srlApplyAttach'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailFragment target = this.target;
    // Guards against double unbinding. target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed views. Later access
    // throws a NullPointerException.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvApplyAttach = null;
    target.srlApplyAttach = null;
    target.pbLoading = null;
  }
}
