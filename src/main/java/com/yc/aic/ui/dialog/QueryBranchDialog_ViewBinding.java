/*
 * Connects a QueryBranchDialog to its layout. The constructor finds the two text fields and the OK
 * view by id and stores them in the dialog. unbind nulls them and throws if it runs a second time.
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

public class QueryBranchDialog_ViewBinding implements Unbinder {
  private QueryBranchDialog target;

  @UiThread
  public QueryBranchDialog_ViewBinding(QueryBranchDialog target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails with an exception naming the field.
    target.etEntName = Utils.findRequiredViewAsType(source, R.id.etEntName, "field 'etEntName'", EditText.class);
    target.etRegNo = Utils.findRequiredViewAsType(source, R.id.etRegNo, "field 'etRegNo'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryBranchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEntName = null;
    target.etRegNo = null;
    target.tvOk = null;
  }
}
