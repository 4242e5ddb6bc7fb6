/*
 * Binds the toolbar title, toolbar, content editor and OK button of ChangeConsitutionFragment by
 * id, and clears them once on unbind.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangeConsitutionFragment_ViewBinding implements Unbinder {
  private ChangeConsitutionFragment target;

  @UiThread
  public ChangeConsitutionFragment_ViewBinding(ChangeConsitutionFragment target, View source) {
    this.target = target;

    // Each lookup is required and throws with the field name if the id is missing or the view is
    // of another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeConsitutionFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four view fields so no view stays referenced.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.tvOk = null;
  }
}
