/*
 * Connects a RepealShareholderAccountingDialog to its layout. The constructor finds the title, the
 * two input fields and the OK view by id and writes them into the dialog. unbind nulls them and
 * drops the dialog.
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

public class RepealShareholderAccountingDialog_ViewBinding implements Unbinder {
  private RepealShareholderAccountingDialog target;

  @UiThread
  public RepealShareholderAccountingDialog_ViewBinding(RepealShareholderAccountingDialog target,
      View source) {
    // Storing the target first lets unbind detect a repeated call: once it is null, unbind throws
    // IllegalStateException. Missing or mistyped views fail with an exception naming the field.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etRatio = Utils.findRequiredViewAsType(source, R.id.etRatio, "field 'etRatio'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealShareholderAccountingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etRatio = null;
    target.tvOk = null;
  }
}
