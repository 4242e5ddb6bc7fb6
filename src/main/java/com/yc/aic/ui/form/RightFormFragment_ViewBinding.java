/*
 * Links each view field of RightFormFragment to the view with the matching id in the given root.
 * On unbind it clears those fields and its own target reference, so the fragment keeps no views
 * after teardown.
 */
package com.yc.aic.ui.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.FixedRecyclerView;

public class RightFormFragment_ViewBinding implements Unbinder {
  private RightFormFragment target;

  @UiThread
  public RightFormFragment_ViewBinding(RightFormFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view is of another type, so
    // the layout must contain all six views.
    target.tvHeadLeftLabel = Utils.findRequiredViewAsType(source, R.id.tvHeadLeftLabel, "field 'tvHeadLeftLabel'", TextView.class);
    target.tvHeadRightLabel = Utils.findRequiredViewAsType(source, R.id.tvHeadRightLabel, "field 'tvHeadRightLabel'", TextView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", FixedRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightFormFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadLeftLabel = null;
    target.tvHeadRightLabel = null;
    target.rvRight = null;
    target.llEmpty = null;
    target.btnPrevious = null;
    target.btnNext = null;
  }
}
