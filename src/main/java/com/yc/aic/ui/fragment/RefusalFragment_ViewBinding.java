/*
 * Binds RefusalFragment's seven view fields from the root view and nulls them on unbind, after
 * which the binding keeps no hold on the fragment. Calling unbind twice throws.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RefusalFragment_ViewBinding implements Unbinder {
  private RefusalFragment target;

  /**
   * Each lookup fails fast with an exception if the layout lacks the ID or holds a view of a
   * different class, so the fragment's layout must provide all seven.
   */
  public RefusalFragment_ViewBinding(RefusalFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSendBackReason = Utils.findRequiredViewAsType(source, R.id.etSendBackReason, "field 'etSendBackReason'", EditText.class);
    target.etModifySuggestion = Utils.findRequiredViewAsType(source, R.id.etModifySuggestion, "field 'etModifySuggestion'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields, which makes the null check the guard against a
    // repeated unbind.
    RefusalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etSendBackReason = null;
    target.etModifySuggestion = null;
    target.tvSubmit = null;
    target.ivNotice = null;
    target.pbLoading = null;
  }
}
