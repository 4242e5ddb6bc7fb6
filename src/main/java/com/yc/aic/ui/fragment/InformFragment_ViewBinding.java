/*
 * Binds the four views of InformFragment from an inflated layout into its fields and sets them to
 * null on unbind. Each lookup is required, so a missing id or a wrong view type fails in the
 * constructor, and calling unbind a second time throws.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class InformFragment_ViewBinding implements Unbinder {
  private InformFragment target;

  /**
   * This has to finish before InformFragment.initView uses cbAgree and tvStartDealWith.
   */
  public InformFragment_ViewBinding(InformFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
  }

  @Override
  public void unbind() {
    InformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.cbAgree = null;
    target.tvStartDealWith = null;
  }
}
