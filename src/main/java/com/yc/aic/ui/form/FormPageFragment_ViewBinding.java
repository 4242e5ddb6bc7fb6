/*
 * Attaches the scroll container, toolbar title, toolbar and progress bar of an inflated layout to
 * a FormPageFragment, failing at once if one is absent or of another type. unbind() works once: it
 * clears the stored target, then nulls those four fields, so the fragment no longer refers to
 * views of a torn-down layout.
 */
package com.yc.aic.ui.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class FormPageFragment_ViewBinding implements Unbinder {
  private FormPageFragment target;

  @UiThread
  public FormPageFragment_ViewBinding(FormPageFragment target, View source) {
    this.target = target;

    target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", ScrollView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormPageFragment target = this.target;
    // Because the target is cleared right after this check, any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContainer = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.pbLoading = null;
  }
}
