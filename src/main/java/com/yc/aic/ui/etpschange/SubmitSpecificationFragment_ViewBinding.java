/*
 * Binds the fragment's five annotated view fields with Butter Knife. The constructor finds each
 * view by ID under the given root and casts it to the field's type. unbind later nulls every
 * field, so the fragment stops referring to the views.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SubmitSpecificationFragment_ViewBinding implements Unbinder {
  private SubmitSpecificationFragment target;

  @UiThread
  public SubmitSpecificationFragment_ViewBinding(SubmitSpecificationFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has a different
    // type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
    target.tvSubmitSpecification = Utils.findRequiredViewAsType(source, R.id.tvSubmitSpecification, "field 'tvSubmitSpecification'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubmitSpecificationFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.cbAgree = null;
    target.tvStartDealWith = null;
    target.tvSubmitSpecification = null;
  }
}
