/*
 * Finds the row's label, content and tap container by id and assigns them to the
 * IndustryElementView fields, then clears them again on unbind.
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

public class IndustryElementView_ViewBinding implements Unbinder {
  private IndustryElementView target;

  @UiThread
  public IndustryElementView_ViewBinding(IndustryElementView target) {
    // Uses the view itself as the root to search, since the custom view binds its own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public IndustryElementView_ViewBinding(IndustryElementView target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an error naming the field.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlSelectContainer = Utils.findRequiredViewAsType(source, R.id.rlSelectContainer, "field 'rlSelectContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryElementView target = this.target;
    // A second unbind throws instead of passing silently; the target is dropped first, then each
    // field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
    target.rlSelectContainer = null;
  }
}
