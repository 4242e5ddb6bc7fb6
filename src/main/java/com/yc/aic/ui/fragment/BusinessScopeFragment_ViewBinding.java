/*
 * Copies the title, the toolbar, the two RecyclerViews, the keyword field, the clear icon and the
 * OK text view from an inflated layout into the fields of a BusinessScopeFragment. Each lookup is
 * required and type-checked, so a missing id or a wrong view type fails at bind time. unbind nulls
 * them all and throws if it is called a second time.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class BusinessScopeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target means the fields have already been
   * released.
   */
  private BusinessScopeFragment target;

  @UiThread
  public BusinessScopeFragment_ViewBinding(BusinessScopeFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvScope = Utils.findRequiredViewAsType(source, R.id.rvScope, "field 'rvScope'", RecyclerView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.tvOK = Utils.findRequiredViewAsType(source, R.id.tvOK, "field 'tvOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessScopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are released, so any repeated unbind reaches the exception above
    // instead.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvScope = null;
    target.etKeyword = null;
    target.ivClear = null;
    target.rvSearchResult = null;
    target.tvOK = null;
  }
}
