/*
 * Looks up the three TextViews by id inside a given view and stores them in the matching
 * ClearAdapter fields; unbind sets those fields back to null. Each lookup throws if the view is
 * missing or has the wrong type. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ClearAdapter_ViewBinding implements Unbinder {
  private ClearAdapter target;

  @UiThread
  public ClearAdapter_ViewBinding(ClearAdapter target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call fails at the null check.
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvPhone = null;
  }
}
