/*
 * Connects a RepealShareholderAppendFragment to its layout through Butterknife's Unbinder
 * contract. The constructor fills the fragment's ten view fields by id under source, and unbind
 * clears the same ten fields. The set matches the fragment's ten @BindView fields, so a field
 * added there also needs a lookup here and a matching null in unbind. Calls must go constructor
 * first, then unbind once.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RepealShareholderAppendFragment_ViewBinding implements Unbinder {
  private RepealShareholderAppendFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws and names the field.
   * The fields assigned before the failing one stay set.
   */
  @UiThread
  public RepealShareholderAppendFragment_ViewBinding(RepealShareholderAppendFragment target,
      View source) {
    this.target = target;

    // The order here differs from the field order in the fragment. That has no effect, because
    // each field is looked up by its own id.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlMeetingTimeContainer = Utils.findRequiredViewAsType(source, R.id.rlMeetingTimeContainer, "field 'rlMeetingTimeContainer'", RelativeLayout.class);
    target.tvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tvMeetingDate, "field 'tvMeetingDate'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.etMeetingAddr = Utils.findRequiredViewAsType(source, R.id.etMeetingAddr, "field 'etMeetingAddr'", EditText.class);
    target.etConvener = Utils.findRequiredViewAsType(source, R.id.etConvener, "field 'etConvener'", EditText.class);
    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.etActualto = Utils.findRequiredViewAsType(source, R.id.etActualto, "field 'etActualto'", EditText.class);
    target.etCompere = Utils.findRequiredViewAsType(source, R.id.etCompere, "field 'etCompere'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealShareholderAppendFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rlMeetingTimeContainer = null;
    target.tvMeetingDate = null;
    target.tvOk = null;
    target.etMeetingAddr = null;
    target.etConvener = null;
    target.etShouldTo = null;
    target.etActualto = null;
    target.etCompere = null;
  }
}
