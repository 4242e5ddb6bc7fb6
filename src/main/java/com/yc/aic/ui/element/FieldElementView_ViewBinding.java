/*
 * Connects FieldElementView's label and edit text fields to the views with matching ids, and
 * clears them on unbind.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class FieldElementView_ViewBinding implements Unbinder {
  private FieldElementView target;

  @UiThread
  public FieldElementView_ViewBinding(FieldElementView target) {
    // Uses the target as its own source view.
    this(target, target);
  }

  @UiThread
  public FieldElementView_ViewBinding(FieldElementView target, View source) {
    this.target = target;

    // Binding fails if either id is absent or names a view of another class.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldElementView target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.etContent = null;
  }
}
