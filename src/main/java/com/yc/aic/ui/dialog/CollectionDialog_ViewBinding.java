/*
 * Connects a CollectionDialog to its layout. The constructor looks up six views in the given root
 * by id and stores them in the dialog's fields, and unbind clears them again. The dialog reference
 * is the binding's only state. Because unbind nulls that reference, it may run only once, and a
 * second call throws.
 */
package com.yc.aic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CollectionDialog_ViewBinding implements Unbinder {
  private CollectionDialog target;

  @UiThread
  public CollectionDialog_ViewBinding(CollectionDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout change breaks here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLeftLabel = Utils.findRequiredViewAsType(source, R.id.tvLeftLabel, "field 'tvLeftLabel'", TextView.class);
    target.etLeftContent = Utils.findRequiredViewAsType(source, R.id.etLeftContent, "field 'etLeftContent'", EditText.class);
    target.tvRightLabel = Utils.findRequiredViewAsType(source, R.id.tvRightLabel, "field 'tvRightLabel'", TextView.class);
    target.etRightContent = Utils.findRequiredViewAsType(source, R.id.etRightContent, "field 'etRightContent'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeftLabel = null;
    target.etLeftContent = null;
    target.tvRightLabel = null;
    target.etRightContent = null;
    target.tvOk = null;
  }
}
