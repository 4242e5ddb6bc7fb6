/*
 * Butter Knife binding for RepealAuthFragment: it assigns the toolbar, investor list and both
 * buttons from the root view and nulls them again on unbind.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RepealAuthFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private RepealAuthFragment target;

  @UiThread
  public RepealAuthFragment_ViewBinding(RepealAuthFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInvestor = Utils.findRequiredViewAsType(source, R.id.rvInvestor, "field 'rvInvestor'", RecyclerView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealAuthFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvInvestor = null;
    target.btnPrevious = null;
    target.btnNext = null;
  }
}
