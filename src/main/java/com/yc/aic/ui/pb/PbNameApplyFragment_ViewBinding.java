/*
 * Binds the views of PbNameApplyFragment's layout to its annotated fields and releases them again.
 * The constructor looks up each view by id under source and casts it to the field's type. unbind
 * clears the same fields, so the fragment stops referencing its old view hierarchy.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbNameApplyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private PbNameApplyFragment target;

  @UiThread
  public PbNameApplyFragment_ViewBinding(PbNameApplyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOpLocDistrict = Utils.findRequiredViewAsType(source, R.id.tvOpLocDistrict, "field 'tvOpLocDistrict'", TextView.class);
    target.rlOpLocDistrict = Utils.findRequiredViewAsType(source, R.id.rlOpLocDistrict, "field 'rlOpLocDistrict'", RelativeLayout.class);
    target.etTraname = Utils.findRequiredViewAsType(source, R.id.etTraname, "field 'etTraname'", EditText.class);
    target.rlTraname = Utils.findRequiredViewAsType(source, R.id.rlTraname, "field 'rlTraname'", RelativeLayout.class);
    // The field tvIndustryCode is bound to the EditText with id etIndustryCode.
    target.tvIndustryCode = Utils.findRequiredViewAsType(source, R.id.etIndustryCode, "field 'tvIndustryCode'", EditText.class);
    target.rlIndustryCode = Utils.findRequiredViewAsType(source, R.id.rlIndustryCode, "field 'rlIndustryCode'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbNameApplyFragment target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment no longer holds the released views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvOpLocDistrict = null;
    target.rlOpLocDistrict = null;
    target.etTraname = null;
    target.rlTraname = null;
    target.tvIndustryCode = null;
    target.rlIndustryCode = null;
    target.tvNext = null;
    target.pbLoading = null;
  }
}
