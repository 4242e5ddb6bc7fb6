/*
 * Connects MyBusinessFragment to its layout: the constructor looks up five views by ID in the
 * given root view and writes them into the fragment's fields, and unbind later nulls those same
 * fields. A binding is single use, since unbind clears its target reference and a second call
 * throws.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class MyBusinessFragment_ViewBinding implements Unbinder {
  private MyBusinessFragment target;

  /**
   * Each lookup throws if the ID is missing from source or the view is not of the stated class, so
   * the layout must contain all five.
   */
  public MyBusinessFragment_ViewBinding(MyBusinessFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rvMyBusiness = Utils.findRequiredViewAsType(source, R.id.rvMyBusiness, "field 'rvMyBusiness'", RecyclerView.class);
    target.ivBlueBackground = Utils.findRequiredViewAsType(source, R.id.ivBlueBackground, "field 'ivBlueBackground'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyBusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rvMyBusiness = null;
    target.ivBlueBackground = null;
    target.refreshLayout = null;
    target.pbLoading = null;
  }
}
