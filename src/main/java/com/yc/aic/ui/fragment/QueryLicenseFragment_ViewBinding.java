/*
 * Finds the toolbar, its title and rvLicense of a QueryLicenseFragment in the given root view and
 * writes them into its fields. unbind sets them back to null. The constructor is meant for the UI
 * thread. unbind is single-use, since a repeated call finds target null and throws
 * IllegalStateException.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class QueryLicenseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  private QueryLicenseFragment target;

  @UiThread
  public QueryLicenseFragment_ViewBinding(QueryLicenseFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rvLicense = Utils.findRequiredViewAsType(source, R.id.rvLicense, "field 'rvLicense'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryLicenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.rvLicense = null;
  }
}
