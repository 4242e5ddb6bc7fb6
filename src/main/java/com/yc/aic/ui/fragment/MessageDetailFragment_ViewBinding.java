/*
 * Looks up MessageDetailFragment's seven view fields in the given root view by id and casts each
 * one to its declared type. unbind sets them all back to null. Every lookup is required, so a
 * layout that lacks one of these ids, or holds a view of another type there, makes the constructor
 * throw with the field name in the message. The fragment is stored so unbind knows whose fields to
 * clear.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {

  private MessageDetailFragment target;

  public MessageDetailFragment_ViewBinding(MessageDetailFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle,
        "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName,
        "field 'tvCompanyName'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType,
        "field 'tvBusinessType'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tvReturnReason,
        "field 'tvReturnReason'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'",
        TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'",
        ProgressBar.class);
  }

  @Override
  public void unbind() {
    MessageDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so any field added there needs a
    // matching line in this method.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvCompanyName = null;
    target.tvBusinessType = null;
    target.tvReturnReason = null;
    target.tvModify = null;
    target.pbLoading = null;
  }
}
