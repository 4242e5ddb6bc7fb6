/*
 * Links each view field of FormSubmitFragment to the view with the matching id in the given root.
 * On unbind it clears those fields and its own target reference, so the fragment keeps no views
 * after teardown.
 */
package com.yc.aic.ui.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class FormSubmitFragment_ViewBinding implements Unbinder {
  private FormSubmitFragment target;

  @UiThread
  public FormSubmitFragment_ViewBinding(FormSubmitFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view is of another type, so
    // the layout must contain all six views.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flStepView = Utils.findRequiredViewAsType(source, R.id.flStepView, "field 'flStepView'", FrameLayout.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormSubmitFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.flStepView = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
