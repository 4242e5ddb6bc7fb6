/*
 * Looks up the fragment's five bound views by id in the given root view and assigns them to its
 * fields, then clears them again in unbind. Each lookup through findRequiredViewAsType throws if
 * the view is absent or has another type, naming the field in the message.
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

public class AppendIdCardFragment_ViewBinding implements Unbinder {
  private AppendIdCardFragment target;

  @UiThread
  public AppendIdCardFragment_ViewBinding(AppendIdCardFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvIdCard = Utils.findRequiredViewAsType(source, R.id.rvIdCard, "field 'rvIdCard'", RecyclerView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppendIdCardFragment target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are nulled, so any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvIdCard = null;
    target.tvOk = null;
    target.pbLoading = null;
  }
}
