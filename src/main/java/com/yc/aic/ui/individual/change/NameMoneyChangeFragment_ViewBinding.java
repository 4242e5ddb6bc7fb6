/*
 * Connects NameMoneyChangeFragment's three view fields to views found by id under a given root,
 * and releases them again. The constructor looks up each view and casts it to its field's type.
 * unbind clears the fields and the stored target, so it works only once per binding.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class NameMoneyChangeFragment_ViewBinding implements Unbinder {
  private NameMoneyChangeFragment target;

  @UiThread
  public NameMoneyChangeFragment_ViewBinding(NameMoneyChangeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btnQuery, "field 'btnQuery'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameMoneyChangeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etMoney = null;
    target.btnQuery = null;
  }
}
