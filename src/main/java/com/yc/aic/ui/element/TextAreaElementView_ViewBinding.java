/*
 * Connects TextAreaElementView's etTextArea field to the EditText with that id in its layout, and
 * clears it on unbind. The lookup is required, so a missing view or a view of another type fails
 * while binding, not later when it is used.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class TextAreaElementView_ViewBinding implements Unbinder {
  private TextAreaElementView target;

  @UiThread
  public TextAreaElementView_ViewBinding(TextAreaElementView target) {
    // The view is its own layout root, so it serves as the target and as the source searched.
    this(target, target);
  }

  @UiThread
  public TextAreaElementView_ViewBinding(TextAreaElementView target, View source) {
    this.target = target;

    target.etTextArea = Utils.findRequiredViewAsType(source, R.id.etTextArea, "field 'etTextArea'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAreaElementView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTextArea = null;
  }
}
