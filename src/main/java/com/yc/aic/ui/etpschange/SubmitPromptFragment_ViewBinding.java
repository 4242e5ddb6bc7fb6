/*
 * Connects the submit prompt fragment's title, toolbar, signature list, prompt text, loading bar
 * and confirm button to views found in a given root, and nulls them on unbind.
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

public class SubmitPromptFragment_ViewBinding implements Unbinder {
  private SubmitPromptFragment target;

  @UiThread
  public SubmitPromptFragment_ViewBinding(SubmitPromptFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched type throws, so the layout must
    // define all six views.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSignature = Utils.findRequiredViewAsType(source, R.id.rvSignature, "field 'rvSignature'", RecyclerView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitPromptFragment target = this.target;
    // The field is copied to a local and nulled first, so a repeated unbind fails fast while the
    // fields are still cleared through the saved reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvSignature = null;
    target.tvPrompt = null;
    target.pbLoading = null;
    target.tvSure = null;
  }
}
