/*
 * Finds the investor RecyclerView by id for InvestorElementView and clears the field on unbind.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.FixedRecyclerView;

public class InvestorElementView_ViewBinding implements Unbinder {
  private InvestorElementView target;

  @UiThread
  public InvestorElementView_ViewBinding(InvestorElementView target) {
    // The view itself is the search root for its inflated children.
    this(target, target);
  }

  @UiThread
  public InvestorElementView_ViewBinding(InvestorElementView target, View source) {
    this.target = target;

    target.rvInvestor = Utils.findRequiredViewAsType(source, R.id.rvInvestor, "field 'rvInvestor'", FixedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorElementView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInvestor = null;
  }
}
