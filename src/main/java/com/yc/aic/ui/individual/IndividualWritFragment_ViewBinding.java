/*
 * Connects IndividualWritFragment's six annotated view fields to views found by id under the given
 * root, and sets them back to null on unbind. The target is held only from construction until the
 * first unbind.
 */
package com.yc.aic.ui.individual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class IndividualWritFragment_ViewBinding implements Unbinder {
  private IndividualWritFragment target;

  @UiThread
  public IndividualWritFragment_ViewBinding(IndividualWritFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rvDocument, "field 'rvDocument'", RecyclerView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndividualWritFragment target = this.target;
    // Because the target is cleared on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvDocument = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
