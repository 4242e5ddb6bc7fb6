/*
 * Links the agent fragment's @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source with Butter Knife's findRequiredViewAsType,
 * which fails when a view is absent or has the wrong type. unbind then sets the same fourteen
 * fields back to null.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class AppendAgentInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AppendAgentInfoFragment target;

  @UiThread
  public AppendAgentInfoFragment_ViewBinding(AppendAgentInfoFragment target, View source) {
    this.target = target;

    // The quoted field name is what the lookup puts in its error message, so a failed lookup
    // points to the field involved.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAgentInfo = Utils.findRequiredViewAsType(source, R.id.tvAgentInfo, "field 'tvAgentInfo'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.flCardFront = Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
    target.flCardBack = Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
    target.ivCardFront = Utils.findRequiredViewAsType(source, R.id.ivCardFront, "field 'ivCardFront'", ImageView.class);
    target.ivCardBack = Utils.findRequiredViewAsType(source, R.id.ivCardBack, "field 'ivCardBack'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rlNatDate = Utils.findRequiredViewAsType(source, R.id.rlNatDate, "field 'rlNatDate'", RelativeLayout.class);
    target.tvNatDate = Utils.findRequiredViewAsType(source, R.id.tvNatDate, "field 'tvNatDate'", TextView.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.etPostalCode, "field 'etPostalCode'", EditText.class);
    target.etDom = Utils.findRequiredViewAsType(source, R.id.etDom, "field 'etDom'", EditText.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppendAgentInfoFragment target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the layout's views once the
    // bindings are released.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvAgentInfo = null;
    target.tvOk = null;
    target.flCardFront = null;
    target.flCardBack = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.pbLoading = null;
    target.rlNatDate = null;
    target.tvNatDate = null;
    target.etPostalCode = null;
    target.etDom = null;
    target.tvPop = null;
  }
}
