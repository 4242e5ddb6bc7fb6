/*
 * Connects an InvestorDialog to its layout. The constructor finds five views in the root by id and
 * writes them into the dialog's fields. unbind nulls them and drops the dialog, so a second unbind
 * throws.
 */
package com.yc.aic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class InvestorDialog_ViewBinding implements Unbinder {
  private InvestorDialog target;

  @UiThread
  public InvestorDialog_ViewBinding(InvestorDialog target, View source) {
    this.target = target;

    // The recycler view is looked up by rvContributionWay but stored in rvCapitalType. A missing
    // id or wrong view type raises an exception naming the field.
    target.rvCapitalType = Utils.findRequiredViewAsType(source, R.id.rvContributionWay, "field 'rvCapitalType'", RecyclerView.class);
    target.tvAddItem = Utils.findRequiredViewAsType(source, R.id.tvAddItem, "field 'tvAddItem'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    target.etShouldPay = Utils.findRequiredViewAsType(source, R.id.etShouldPay, "field 'etShouldPay'", EditText.class);
    target.etActualPay = Utils.findRequiredViewAsType(source, R.id.etActualPay, "field 'etActualPay'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCapitalType = null;
    target.tvAddItem = null;
    target.ivCancel = null;
    target.etShouldPay = null;
    target.etActualPay = null;
  }
}
