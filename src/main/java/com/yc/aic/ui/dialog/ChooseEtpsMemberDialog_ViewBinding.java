/*
 * Links the label, close button and list fields of ChooseEtpsMemberDialog to views found by id in
 * a source view, and resets them to null on unbind. Each lookup throws, naming the field, if the
 * view is absent or of the wrong type.
 */
package com.yc.aic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChooseEtpsMemberDialog_ViewBinding implements Unbinder {
  private ChooseEtpsMemberDialog target;

  @UiThread
  public ChooseEtpsMemberDialog_ViewBinding(ChooseEtpsMemberDialog target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rvPerson, "field 'rvPerson'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseEtpsMemberDialog target = this.target;
    // unbind is allowed once; the nulled target makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvClose = null;
    target.rvPerson = null;
  }
}
