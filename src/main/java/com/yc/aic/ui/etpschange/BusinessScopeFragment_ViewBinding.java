/*
 * Binds the eight views of BusinessScopeFragment to its fields by id, and clears them again on
 * unbind.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class BusinessScopeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are gone.
   */
  private BusinessScopeFragment target;

  @UiThread
  public BusinessScopeFragment_ViewBinding(BusinessScopeFragment target, View source) {
    this.target = target;

    target.tvEtpsClass = Utils.findRequiredViewAsType(source, R.id.tvEtpsClass, "field 'tvEtpsClass'", TextView.class);
    target.tvIndustryPhy = Utils.findRequiredViewAsType(source, R.id.tvIndustryPhy, "field 'tvIndustryPhy'", TextView.class);
    target.tvIndustryCode = Utils.findRequiredViewAsType(source, R.id.tvIndustryCode, "field 'tvIndustryCode'", TextView.class);
    target.etTrdScope = Utils.findRequiredViewAsType(source, R.id.etTrdScope, "field 'etTrdScope'", EditText.class);
    target.rlEtpsClass = Utils.findRequiredViewAsType(source, R.id.rlEtpsClass, "field 'rlEtpsClass'", RelativeLayout.class);
    target.rlIndustryPhy = Utils.findRequiredViewAsType(source, R.id.rlIndustryPhy, "field 'rlIndustryPhy'", RelativeLayout.class);
    target.rlIndustryCode = Utils.findRequiredViewAsType(source, R.id.rlIndustryCode, "field 'rlIndustryCode'", RelativeLayout.class);
    target.rlTrdScope = Utils.findRequiredViewAsType(source, R.id.rlTrdScope, "field 'rlTrdScope'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessScopeFragment target = this.target;
    // Unbinding twice is an error; this check catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard trips on any later call.
    this.target = null;

    // Drops every view reference so the fragment holds none after unbind.
    target.tvEtpsClass = null;
    target.tvIndustryPhy = null;
    target.tvIndustryCode = null;
    target.etTrdScope = null;
    target.rlEtpsClass = null;
    target.rlIndustryPhy = null;
    target.rlIndustryCode = null;
    target.rlTrdScope = null;
  }
}
