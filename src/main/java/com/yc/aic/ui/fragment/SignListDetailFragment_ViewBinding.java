/*
 * Looks up the five views of a SignListDetailFragment in the given root view and stores them
 * straight into its fields, then drops those references in unbind(). ButterKnife's
 * findRequiredViewAsType throws when an id is missing from the layout or the view has another
 * class, so a layout that loses one of these ids fails while the binding is built, not later.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SignListDetailFragment_ViewBinding implements Unbinder {
  private SignListDetailFragment target;

  public SignListDetailFragment_ViewBinding(SignListDetailFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSignStatus = Utils.findRequiredViewAsType(source, R.id.rvSignStatus, "field 'rvSignStatus'", RecyclerView.class);
    target.srlSignStatus = Utils.findRequiredViewAsType(source, R.id.srlSignStatus, "field 'srlSignStatus'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SignListDetailFragment target = this.target;
    // Clearing target first makes a second unbind() throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvSignStatus = null;
    target.srlSignStatus = null;
    target.pbLoading = null;
  }
}
