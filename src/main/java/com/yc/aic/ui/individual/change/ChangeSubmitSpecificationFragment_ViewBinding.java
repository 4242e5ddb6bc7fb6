/*
 * Connects ChangeSubmitSpecificationFragment to its layout: the constructor finds five views by id
 * in the inflated source and stores them in the fragment's fields, and unbind sets those fields to
 * null again.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangeSubmitSpecificationFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were cleared.
   */
  private ChangeSubmitSpecificationFragment target;

  @UiThread
  public ChangeSubmitSpecificationFragment_ViewBinding(ChangeSubmitSpecificationFragment target,
      View source) {
    this.target = target;

    // Butter Knife throws, naming the field, if an id is missing or its view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
    target.tvSubmitSpecification = Utils.findRequiredViewAsType(source, R.id.tvSubmitSpecification, "field 'tvSubmitSpecification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSubmitSpecificationFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment stops holding these views once unbind returns.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.cbAgree = null;
    target.tvStartDealWith = null;
    target.tvSubmitSpecification = null;
  }
}
