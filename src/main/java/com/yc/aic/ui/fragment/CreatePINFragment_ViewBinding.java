/*
 * Looks up the six views of a CreatePINFragment inside an inflated root view and stores them in
 * its fields, then clears those fields in unbind. The constructor has to run on a fully inflated
 * layout, and unbind may be called only once.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CreatePINFragment_ViewBinding implements Unbinder {
  private CreatePINFragment target;

  public CreatePINFragment_ViewBinding(CreatePINFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails if the id is absent from source or the view is not of
    // the given class, so a layout missing any of these ids breaks here rather than later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.etPin, "field 'etPin'", EditText.class);
    target.ivShowPassword = Utils.findRequiredViewAsType(source, R.id.ivShowPassword, "field 'ivShowPassword'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CreatePINFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etPin = null;
    target.ivShowPassword = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
