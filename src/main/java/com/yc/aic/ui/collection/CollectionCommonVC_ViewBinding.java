/*
 * Connects CollectionCommonVC to its layout: the constructor looks up each view by id in source
 * and stores it in the matching field, and unbind later clears those fields so the controller no
 * longer holds the views.
 */
package com.yc.aic.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CollectionCommonVC_ViewBinding implements Unbinder {
  private CollectionCommonVC target;

  @UiThread
  public CollectionCommonVC_ViewBinding(CollectionCommonVC target, View source) {
    this.target = target;

    // Each lookup raises an error that uses the quoted field description when the id is absent or
    // the view has another type.
    target.tvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tvMeetingDate, "field 'tvMeetingDate'", TextView.class);
    target.rlMeetingTimeContainer = Utils.findRequiredViewAsType(source, R.id.rlMeetingTimeContainer, "field 'rlMeetingTimeContainer'", RelativeLayout.class);
    target.etMeetingAddr = Utils.findRequiredViewAsType(source, R.id.etMeetingAddr, "field 'etMeetingAddr'", EditText.class);
    target.etConvener = Utils.findRequiredViewAsType(source, R.id.etConvener, "field 'etConvener'", EditText.class);
    target.etCompere = Utils.findRequiredViewAsType(source, R.id.etCompere, "field 'etCompere'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionCommonVC target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeetingDate = null;
    target.rlMeetingTimeContainer = null;
    target.etMeetingAddr = null;
    target.etConvener = null;
    target.etCompere = null;
  }
}
