/*
 * Connects the submit inform fragment's toolbar, title, agreement checkbox and continue button to
 * views found in a given root, and clears them on unbind.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SubmitInformFragment_ViewBinding implements Unbinder {
  private SubmitInformFragment target;

  @UiThread
  public SubmitInformFragment_ViewBinding(SubmitInformFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, so the layout must provide all
    // four views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitInformFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.cbAgree = null;
    target.tvStartDealWith = null;
  }
}
