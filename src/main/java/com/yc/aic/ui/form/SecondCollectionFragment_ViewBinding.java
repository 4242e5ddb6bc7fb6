/*
 * Copies nine views from an inflated layout into the matching fields of a
 * SecondCollectionFragment, and later sets those fields back to null. The constructor looks up
 * each view by id in the source view and casts it to the field's type. unbind releases the views
 * and can only run once per binding.
 */
package com.yc.aic.ui.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SecondCollectionFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SecondCollectionFragment target;

  @UiThread
  public SecondCollectionFragment_ViewBinding(SecondCollectionFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here while the fragment
    // is being bound, not later when the field is used.
    target.rlSelectCompanyType = Utils.findRequiredViewAsType(source, R.id.rlSelectCompanyType, "field 'rlSelectCompanyType'", RelativeLayout.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tvCompanyType, "field 'tvCompanyType'", TextView.class);
    target.rlDecide = Utils.findRequiredViewAsType(source, R.id.rlDecide, "field 'rlDecide'", RelativeLayout.class);
    target.llPartContainer = Utils.findRequiredViewAsType(source, R.id.llPartContainer, "field 'llPartContainer'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDecideTime = Utils.findRequiredViewAsType(source, R.id.tvDecideTime, "field 'tvDecideTime'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCollectionFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call hits the guard
    // above.
    this.target = null;

    target.rlSelectCompanyType = null;
    target.tvCompanyType = null;
    target.rlDecide = null;
    target.llPartContainer = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvDecideTime = null;
    target.btnNext = null;
    target.rlRoot = null;
  }
}
