/*
 * Connects StepElementView's stepView field to the RecyclerView with that id in its layout, and
 * sets it back to null on unbind. The lookup is required, so a missing or wrongly typed view fails
 * while binding.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class StepElementView_ViewBinding implements Unbinder {
  private StepElementView target;

  @UiThread
  public StepElementView_ViewBinding(StepElementView target) {
    // The view is its own layout root, so it is used both as the target and as the source
    // searched.
    this(target, target);
  }

  @UiThread
  public StepElementView_ViewBinding(StepElementView target, View source) {
    this.target = target;

    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepElementView target = this.target;
    // Unbinding twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
  }
}
