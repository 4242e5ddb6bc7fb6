/*
 * Looks up six views of a PbWritFragment by id in an inflated source view and writes them into its
 * fields, then sets those fields back to null on unbind. The constructor must run on the UI thread
 * once the layout exists, and unbind can succeed only once.
 */
package com.yc.aic.ui.pb;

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

public class PbWritFragment_ViewBinding implements Unbinder {
  private PbWritFragment target;

  @UiThread
  public PbWritFragment_ViewBinding(PbWritFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field name appears in that error.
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
    PbWritFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding cannot be released twice.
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
