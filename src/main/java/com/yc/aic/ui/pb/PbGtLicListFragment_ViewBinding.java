/*
 * Connects PbGtLicListFragment's six annotated fields to the views in its layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails on a missing or
 * mistyped view. unbind nulls target first, so calling it twice throws, and then nulls each field.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbGtLicListFragment_ViewBinding implements Unbinder {
  private PbGtLicListFragment target;

  @UiThread
  public PbGtLicListFragment_ViewBinding(PbGtLicListFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.rvPbGeLic = Utils.findRequiredViewAsType(source, R.id.rvPbGeLic, "field 'rvPbGeLic'", RecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbGtLicListFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected once the fragment's view is
    // destroyed.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivAdd = null;
    target.rvPbGeLic = null;
    target.tvNext = null;
    target.tvPop = null;
  }
}
