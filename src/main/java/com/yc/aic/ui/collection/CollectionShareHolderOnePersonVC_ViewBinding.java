/*
 * Wires a CollectionShareHolderOnePersonVC to the three text inputs in its inflated layout and
 * later releases them. The constructor finds each required view by id, checks it against EditText
 * and stores it in the target's matching field. unbind nulls those fields and the target
 * reference.
 */
package com.yc.aic.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CollectionShareHolderOnePersonVC_ViewBinding implements Unbinder {
  private CollectionShareHolderOnePersonVC target;

  @UiThread
  public CollectionShareHolderOnePersonVC_ViewBinding(CollectionShareHolderOnePersonVC target,
      View source) {
    this.target = target;

    // A missing id or a view that is not an EditText throws here, with the field name in the
    // message.
    target.etStaffSupervisor = Utils.findRequiredViewAsType(source, R.id.etStaffSupervisor, "field 'etStaffSupervisor'", EditText.class);
    target.etUnStaffSupervisor = Utils.findRequiredViewAsType(source, R.id.etUnStaffSupervisor, "field 'etUnStaffSupervisor'", EditText.class);
    target.etUnStaffSupervisorOffice = Utils.findRequiredViewAsType(source, R.id.etUnStaffSupervisorOffice, "field 'etUnStaffSupervisorOffice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionShareHolderOnePersonVC target = this.target;
    // Unbinding a second time throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStaffSupervisor = null;
    target.etUnStaffSupervisor = null;
    target.etUnStaffSupervisorOffice = null;
  }
}
