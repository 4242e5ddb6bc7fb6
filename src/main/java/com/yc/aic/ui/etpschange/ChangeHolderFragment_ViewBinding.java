/*
 * Binds the views in a ChangeHolderFragment layout to that fragment's fields and later clears them
 * again. The constructor does the lookups, and unbind undoes them once. Between those two calls
 * the fragment can use the six fields.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.yc.aic.R;

public class ChangeHolderFragment_ViewBinding implements Unbinder {
  private ChangeHolderFragment target;

  @UiThread
  public ChangeHolderFragment_ViewBinding(ChangeHolderFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws IllegalStateException if the id is missing from
    // source or the view is not of the stated type. The quoted field name is used in that error
    // message.
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'vpContainer'", ViewPager.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeHolderFragment target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to the old view tree.
    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.vpContainer = null;
    target.pbLoading = null;
  }
}
