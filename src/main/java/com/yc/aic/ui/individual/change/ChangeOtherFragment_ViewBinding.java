/*
 * Looks up the four views of ChangeOtherFragment by id in the inflated layout and assigns them to
 * its fields, and clears those fields again in unbind. Utils.findRequiredViewAsType fails when a
 * view is missing or has another type, so the layout must contain all four ids.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangeOtherFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private ChangeOtherFragment target;

  @UiThread
  public ChangeOtherFragment_ViewBinding(ChangeOtherFragment target, View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.rvPbGeLic = Utils.findRequiredViewAsType(source, R.id.rvPbGeLic, "field 'rvPbGeLic'", RecyclerView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOtherFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.rvPbGeLic = null;
    target.rlGroup = null;
    target.tvGroup = null;
  }
}
