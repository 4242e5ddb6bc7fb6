/*
 * Connects CheckBoxElementView's label and check box fields to the views with matching ids, and
 * clears them again on unbind.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CheckBoxElementView_ViewBinding implements Unbinder {
  private CheckBoxElementView target;

  @UiThread
  public CheckBoxElementView_ViewBinding(CheckBoxElementView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CheckBoxElementView_ViewBinding(CheckBoxElementView target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the given class; otherwise binding fails.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBoxElementView target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.cbCheck = null;
  }
}
