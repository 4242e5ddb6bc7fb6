/*
 * Connects ClearGroupFragment's two view fields to the inflated layout: the constructor finds
 * tvAddMore and rvClearGroup in the source view by id and type, and unbind sets them back to null.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ClearGroupFragment_ViewBinding implements Unbinder {
  private ClearGroupFragment target;

  @UiThread
  public ClearGroupFragment_ViewBinding(ClearGroupFragment target, View source) {
    this.target = target;

    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tvAddMore, "field 'tvAddMore'", TextView.class);
    target.rvClearGroup = Utils.findRequiredViewAsType(source, R.id.rvClearGroup, "field 'rvClearGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearGroupFragment target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddMore = null;
    target.rvClearGroup = null;
  }
}
