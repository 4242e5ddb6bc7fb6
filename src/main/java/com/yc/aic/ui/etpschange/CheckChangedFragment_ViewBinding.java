/*
 * Binds the toolbar, title, list and Next button of CheckChangedFragment's layout into its fields,
 * and sets them back to null in unbind. The fields are valid only between the constructor and
 * unbind.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CheckChangedFragment_ViewBinding implements Unbinder {
  private CheckChangedFragment target;

  @UiThread
  public CheckChangedFragment_ViewBinding(CheckChangedFragment target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException here if an id is missing or a view has a different
    // type. The message names the quoted field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvChanged = Utils.findRequiredViewAsType(source, R.id.rvChanged, "field 'rvChanged'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckChangedFragment target = this.target;
    // The null check makes a second unbind fail rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views that are no longer shown.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvChanged = null;
    target.btnNext = null;
  }
}
