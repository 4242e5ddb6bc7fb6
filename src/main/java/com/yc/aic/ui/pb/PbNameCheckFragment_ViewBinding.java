/*
 * Binds the views of PbNameCheckFragment's layout to its annotated fields and releases them. The
 * constructor resolves each view by id under source with a type cast. unbind nulls the same fields
 * and throws if it is called twice.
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

public class PbNameCheckFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private PbNameCheckFragment target;

  @UiThread
  public PbNameCheckFragment_ViewBinding(PbNameCheckFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the expected class; the quoted field name
    // goes into that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlSelectType = Utils.findRequiredViewAsType(source, R.id.rlSelectType, "field 'rlSelectType'", RelativeLayout.class);
    target.etApproveName = Utils.findRequiredViewAsType(source, R.id.etApproveName, "field 'etApproveName'", EditText.class);
    target.rlApproveName = Utils.findRequiredViewAsType(source, R.id.rlApproveName, "field 'rlApproveName'", RelativeLayout.class);
    target.etOperatorName = Utils.findRequiredViewAsType(source, R.id.etOperatorName, "field 'etOperatorName'", EditText.class);
    target.rlOperatorName = Utils.findRequiredViewAsType(source, R.id.rlOperatorName, "field 'rlOperatorName'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tvSelectType, "field 'tvSelectType'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbNameCheckFragment target = this.target;
    // Guards against a repeated unbind, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field, including rlSelectType and tvSelectType, drops the fragment's
    // references to the released view tree.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rlSelectType = null;
    target.etApproveName = null;
    target.rlApproveName = null;
    target.etOperatorName = null;
    target.rlOperatorName = null;
    target.tvNext = null;
    target.tvSelectType = null;
    target.pbLoading = null;
  }
}
