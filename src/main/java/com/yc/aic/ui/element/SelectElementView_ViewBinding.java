/*
 * Connects SelectElementView's three annotated fields to the views with matching ids in its
 * layout, and clears them again on unbind. Each lookup is required, so a missing id or a view of
 * the wrong type fails while binding, not later.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SelectElementView_ViewBinding implements Unbinder {
  private SelectElementView target;

  @UiThread
  public SelectElementView_ViewBinding(SelectElementView target) {
    // The view is its own layout root, so it serves as both the target and the source searched.
    this(target, target);
  }

  @UiThread
  public SelectElementView_ViewBinding(SelectElementView target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlSelectContainer = Utils.findRequiredViewAsType(source, R.id.rlSelectContainer, "field 'rlSelectContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectElementView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail through the check above.
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
    target.rlSelectContainer = null;
  }
}
