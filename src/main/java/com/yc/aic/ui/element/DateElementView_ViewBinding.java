/*
 * Connects DateElementView's label, content text and tappable container fields to the views with
 * matching ids, and clears all three on unbind.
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

public class DateElementView_ViewBinding implements Unbinder {
  private DateElementView target;

  @UiThread
  public DateElementView_ViewBinding(DateElementView target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public DateElementView_ViewBinding(DateElementView target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the given class; otherwise binding fails.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateElementView target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
    target.rlContainer = null;
  }
}
