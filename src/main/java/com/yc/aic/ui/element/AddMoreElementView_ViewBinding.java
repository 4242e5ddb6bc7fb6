/*
 * Binds and releases the tvSave field of an AddMoreElementView for ButterKnife. The constructor
 * looks the view up by id, and unbind clears it.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class AddMoreElementView_ViewBinding implements Unbinder {
  private AddMoreElementView target;

  @UiThread
  public AddMoreElementView_ViewBinding(AddMoreElementView target) {
    this(target, target);
  }

  @UiThread
  public AddMoreElementView_ViewBinding(AddMoreElementView target, View source) {
    this.target = target;

    // Throws if the tree has no tvSave view or if it is not a TextView, so a layout mismatch fails
    // at bind time.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoreElementView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
  }
}
