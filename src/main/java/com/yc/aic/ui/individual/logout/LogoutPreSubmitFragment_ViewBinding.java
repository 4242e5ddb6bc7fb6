/*
 * Binds the five @BindView fields of LogoutPreSubmitFragment to views found by id in the given
 * source view, checking each view's type and naming the field in the error if a lookup fails.
 * unbind nulls those fields and detaches the fragment.
 */
package com.yc.aic.ui.individual.logout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class LogoutPreSubmitFragment_ViewBinding implements Unbinder {
  private LogoutPreSubmitFragment target;

  @UiThread
  public LogoutPreSubmitFragment_ViewBinding(LogoutPreSubmitFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutPreSubmitFragment target = this.target;
    // Calling unbind again after the target is cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
