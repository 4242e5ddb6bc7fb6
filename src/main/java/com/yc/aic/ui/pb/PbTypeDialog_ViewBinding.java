/*
 * Looks up the dialog's two TextViews by id in the source view and stores them in the dialog's
 * fields, failing if either is missing or has the wrong type. unbind clears both fields.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbTypeDialog_ViewBinding implements Unbinder {
  private PbTypeDialog target;

  @UiThread
  public PbTypeDialog_ViewBinding(PbTypeDialog target, View source) {
    this.target = target;

    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tvCheckName, "field 'tvCheckName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbTypeDialog target = this.target;
    // Because target is set to null below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApply = null;
    target.tvCheckName = null;
  }
}
