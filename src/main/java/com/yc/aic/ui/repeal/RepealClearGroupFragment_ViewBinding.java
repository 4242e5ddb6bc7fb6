/*
 * Butter Knife binding for RepealClearGroupFragment. The constructor assigns each annotated view,
 * including the label, header and detail views that the fragment does not use, from the root view.
 * unbind() nulls them all and rejects a second call.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RepealClearGroupFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; null means already unbound.
   */
  private RepealClearGroupFragment target;

  @UiThread
  public RepealClearGroupFragment_ViewBinding(RepealClearGroupFragment target, View source) {
    this.target = target;

    // Throws if tvShowDetail is missing from the layout or is not a TextView, even though the
    // fragment never reads this field.
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.rvClearGroup = Utils.findRequiredViewAsType(source, R.id.rvClearGroup, "field 'rvClearGroup'", RecyclerView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealClearGroupFragment target = this.target;
    // Calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above fires on any later call.
    this.target = null;

    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvLabel = null;
    target.llHeader = null;
    target.rvClearGroup = null;
    target.btnPrevious = null;
    target.btnNext = null;
  }
}
