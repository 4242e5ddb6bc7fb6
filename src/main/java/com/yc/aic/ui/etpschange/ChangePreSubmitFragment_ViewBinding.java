/*
 * Binds the five views of ChangePreSubmitFragment's layout into its fields, and releases them in
 * unbind. The constructor must run before the fragment touches any of these fields.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangePreSubmitFragment_ViewBinding implements Unbinder {
  private ChangePreSubmitFragment target;

  @UiThread
  public ChangePreSubmitFragment_ViewBinding(ChangePreSubmitFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes Butter Knife throw IllegalStateException here,
    // naming the quoted field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePreSubmitFragment target = this.target;
    // Guards against a second unbind; target is nulled immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding the destroyed views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
