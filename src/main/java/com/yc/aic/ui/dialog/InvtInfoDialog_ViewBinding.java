/*
 * Connects an InvtInfoDialog to its layout. The constructor finds seven views in the root by id
 * and assigns them to the dialog's fields, and unbind sets them back to null. The binding's only
 * state is the dialog reference, which unbind clears first, so a second unbind throws
 * IllegalStateException.
 */
package com.yc.aic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class InvtInfoDialog_ViewBinding implements Unbinder {
  private InvtInfoDialog target;

  @UiThread
  public InvtInfoDialog_ViewBinding(InvtInfoDialog target, View source) {
    this.target = target;

    // Every view is required. A missing id or a view of another type fails here with an exception
    // that names the field, before initView can use it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvInvtType = Utils.findRequiredViewAsType(source, R.id.rvInvtType, "field 'rvInvtType'", RecyclerView.class);
    target.tvInvt = Utils.findRequiredViewAsType(source, R.id.tvInvt, "field 'tvInvt'", TextView.class);
    target.etInvt = Utils.findRequiredViewAsType(source, R.id.etInvt, "field 'etInvt'", EditText.class);
    target.tvInvtDate = Utils.findRequiredViewAsType(source, R.id.tvInvtDate, "field 'tvInvtDate'", TextView.class);
    target.rlInvtDate = Utils.findRequiredViewAsType(source, R.id.rlInvtDate, "field 'rlInvtDate'", RelativeLayout.class);
    target.tvAddItem = Utils.findRequiredViewAsType(source, R.id.tvAddItem, "field 'tvAddItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvtInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvInvtType = null;
    target.tvInvt = null;
    target.etInvt = null;
    target.tvInvtDate = null;
    target.rlInvtDate = null;
    target.tvAddItem = null;
  }
}
