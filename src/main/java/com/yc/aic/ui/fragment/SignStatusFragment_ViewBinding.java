/*
 * Fills the nine view fields of a SignStatusFragment from its inflated root view and clears them
 * again in unbind(). The fragment's fields are package-private, which is what lets this class, in
 * the same package, assign them directly. No click listeners are set here; the fragment wires
 * btnModify, btnDelete, btnSubmit and tvShowDetail itself in initView. The fragment must therefore
 * only touch these fields between binding and unbind().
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

public class SignStatusFragment_ViewBinding implements Unbinder {
  private SignStatusFragment target;

  public SignStatusFragment_ViewBinding(SignStatusFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, so the layout
    // must keep all nine ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rvSignStatus = Utils.findRequiredViewAsType(source, R.id.rvSignStatus, "field 'rvSignStatus'", RecyclerView.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.srlSignStatus = Utils.findRequiredViewAsType(source, R.id.srlSignStatus, "field 'srlSignStatus'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SignStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.rvSignStatus = null;
    target.btnModify = null;
    target.btnDelete = null;
    target.btnSubmit = null;
    target.tvShowDetail = null;
    target.pbLoading = null;
    target.srlSignStatus = null;
  }
}
