/*
 * Fills the fragment's toolbar title, toolbar, previous and next buttons and progress bar from a
 * root view using ButterKnife lookups, and later clears them so the fragment no longer holds those
 * views. The constructor must run before unbind, and unbind may run only once.
 */
package com.yc.aic.ui.individual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class IndividualPreSubmitFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; becoming null in unbind is what marks the binding as cleared.
   */
  private IndividualPreSubmitFragment target;

  @UiThread
  public IndividualPreSubmitFragment_ViewBinding(IndividualPreSubmitFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view has another class,
    // and the quoted field name appears in the error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndividualPreSubmitFragment target = this.target;
    // A second call to unbind reaches this check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.pbLoading = null;
  }
}
