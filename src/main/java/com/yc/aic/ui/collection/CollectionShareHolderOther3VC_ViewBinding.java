/*
 * Binds a CollectionShareHolderOther3VC to its two text inputs and to the two FrameLayout
 * containers that host its nested lists, and releases them on unbind. Each required view is found
 * by id, checked against its field's type and stored. unbind nulls those fields and the target
 * reference.
 */
package com.yc.aic.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CollectionShareHolderOther3VC_ViewBinding implements Unbinder {
  private CollectionShareHolderOther3VC target;

  @UiThread
  public CollectionShareHolderOther3VC_ViewBinding(CollectionShareHolderOther3VC target,
      View source) {
    this.target = target;

    target.etStaffSupervisor = Utils.findRequiredViewAsType(source, R.id.etStaffSupervisor, "field 'etStaffSupervisor'", EditText.class);
    target.etUnStaffSupervisor = Utils.findRequiredViewAsType(source, R.id.etUnStaffSupervisor, "field 'etUnStaffSupervisor'", EditText.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    // Both containers are required, as the target attaches one nested list to each.
    target.flSecondContainer = Utils.findRequiredViewAsType(source, R.id.flSecondContainer, "field 'flSecondContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionShareHolderOther3VC target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStaffSupervisor = null;
    target.etUnStaffSupervisor = null;
    target.flContainer = null;
    target.flSecondContainer = null;
  }
}
