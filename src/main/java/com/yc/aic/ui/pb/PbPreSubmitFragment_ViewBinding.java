/*
 * Binds and releases the five views PbPreSubmitFragment uses. The constructor looks each id up in
 * the root view and casts it into the fragment's field, failing at once if a view is missing or of
 * the wrong type. unbind() nulls those fields again.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbPreSubmitFragment_ViewBinding implements Unbinder {
  private PbPreSubmitFragment target;

  @UiThread
  public PbPreSubmitFragment_ViewBinding(PbPreSubmitFragment target, View source) {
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
    PbPreSubmitFragment target = this.target;
    // Detects a second unbind(), since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the two lists must stay in step when a
    // view is added or removed.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
