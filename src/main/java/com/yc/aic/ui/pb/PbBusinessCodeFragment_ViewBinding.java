/*
 * Attaches the views of PbBusinessCodeFragment's layout to its fields and detaches them again. The
 * constructor looks up each view by resource id within source and stores it in the fragment,
 * failing with an exception if a view is missing or of another type. unbind nulls the same fields
 * and its own target, so calling it twice throws.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbBusinessCodeFragment_ViewBinding implements Unbinder {
  private PbBusinessCodeFragment target;

  /**
   * Runs on the main thread once the layout exists. The fragment's listeners read these fields, so
   * they are usable only after this constructor has run.
   */
  @UiThread
  public PbBusinessCodeFragment_ViewBinding(PbBusinessCodeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.tvEtpsClass = Utils.findRequiredViewAsType(source, R.id.tvEtpsClass, "field 'tvEtpsClass'", TextView.class);
    target.tvIndustryPhy = Utils.findRequiredViewAsType(source, R.id.tvIndustryPhy, "field 'tvIndustryPhy'", TextView.class);
    target.tvIndustryCode = Utils.findRequiredViewAsType(source, R.id.tvIndustryCode, "field 'tvIndustryCode'", TextView.class);
    target.etTrdScope = Utils.findRequiredViewAsType(source, R.id.etTrdScope, "field 'etTrdScope'", EditText.class);
    target.rlEtpsClass = Utils.findRequiredViewAsType(source, R.id.rlEtpsClass, "field 'rlEtpsClass'", RelativeLayout.class);
    target.rlIndustryPhy = Utils.findRequiredViewAsType(source, R.id.rlIndustryPhy, "field 'rlIndustryPhy'", RelativeLayout.class);
    target.rlIndustryCode = Utils.findRequiredViewAsType(source, R.id.rlIndustryCode, "field 'rlIndustryCode'", RelativeLayout.class);
    target.rlTrdScope = Utils.findRequiredViewAsType(source, R.id.rlTrdScope, "field 'rlTrdScope'", RelativeLayout.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on the copied target turns a second unbind into an IllegalStateException.
    PbBusinessCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must clear exactly the fields bound in the constructor, so the two lists have to be kept in
    // step.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvEtpsClass = null;
    target.tvIndustryPhy = null;
    target.tvIndustryCode = null;
    target.etTrdScope = null;
    target.rlEtpsClass = null;
    target.rlIndustryPhy = null;
    target.rlIndustryCode = null;
    target.rlTrdScope = null;
    target.tvPop = null;
    target.tvNext = null;
  }
}
