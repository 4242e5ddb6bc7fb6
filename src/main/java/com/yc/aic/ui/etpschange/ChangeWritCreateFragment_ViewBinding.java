/*
 * Looks up six views from a ChangeWritCreateFragment layout and stores them in that fragment's
 * fields. unbind releases them again. The fields become usable after the constructor and must not
 * be used after unbind.
 */
package com.yc.aic.ui.etpschange;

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

public class ChangeWritCreateFragment_ViewBinding implements Unbinder {
  private ChangeWritCreateFragment target;

  @UiThread
  public ChangeWritCreateFragment_ViewBinding(ChangeWritCreateFragment target, View source) {
    this.target = target;

    // Every lookup is required: if an id is absent or the view has another type, Butter Knife
    // throws IllegalStateException with the quoted field name.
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
    ChangeWritCreateFragment target = this.target;
    // Only the first unbind succeeds; any later call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are set back to null so the fragment keeps no link to the released layout.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvDocument = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
