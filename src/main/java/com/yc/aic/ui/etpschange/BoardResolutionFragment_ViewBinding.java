/*
 * Binds twelve views from the board resolution layout onto the fragment's fields and clears them
 * again. Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is missing
 * or the view has another type. unbind works once: it drops the fragment reference, nulls every
 * field, and throws if called again.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class BoardResolutionFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null means the fields were already released.
   */
  private BoardResolutionFragment target;

  @UiThread
  public BoardResolutionFragment_ViewBinding(BoardResolutionFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message if this view cannot be found.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tvMeetingDate, "field 'tvMeetingDate'", TextView.class);
    target.rlMeetingTimeContainer = Utils.findRequiredViewAsType(source, R.id.rlMeetingTimeContainer, "field 'rlMeetingTimeContainer'", RelativeLayout.class);
    target.etMeetingAddr = Utils.findRequiredViewAsType(source, R.id.etMeetingAddr, "field 'etMeetingAddr'", EditText.class);
    target.etConvener = Utils.findRequiredViewAsType(source, R.id.etConvener, "field 'etConvener'", EditText.class);
    target.etCompere = Utils.findRequiredViewAsType(source, R.id.etCompere, "field 'etCompere'", EditText.class);
    target.etActualTo = Utils.findRequiredViewAsType(source, R.id.etActualTo, "field 'etActualTo'", EditText.class);
    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.rvDirectorAppointed = Utils.findRequiredViewAsType(source, R.id.rvDirectorAppointed, "field 'rvDirectorAppointed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardResolutionFragment target = this.target;
    // This guard makes a repeated unbind fail instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views after its layout is torn down.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvMeetingDate = null;
    target.rlMeetingTimeContainer = null;
    target.etMeetingAddr = null;
    target.etConvener = null;
    target.etCompere = null;
    target.etActualTo = null;
    target.etShouldTo = null;
    target.tvOk = null;
    target.tvChoose = null;
    target.rvDirectorAppointed = null;
  }
}
