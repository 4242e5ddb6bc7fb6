/*
 * Binds PbInformFragment's title, agreement check box, start button and toolbar from the given
 * view by id, and on unbind sets each one back to null.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbInformFragment_ViewBinding implements Unbinder {
  private PbInformFragment target;

  @UiThread
  public PbInformFragment_ViewBinding(PbInformFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // Looked up as AppCompatCheckBox, so the view with id cbAgree must be that class or a
    // subclass, or the lookup throws.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbInformFragment target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws here and does not touch
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.cbAgree = null;
    target.tvStartDealWith = null;
    target.toolbar = null;
  }
}
