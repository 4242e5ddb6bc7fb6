/*
 * Ties the four EditText fields of CollectionShareHolderStateOwnedVC to views looked up by id in a
 * source view, and clears those fields again on unbind. It keeps the target only between
 * construction and the first unbind.
 */
package com.yc.aic.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CollectionShareHolderStateOwnedVC_ViewBinding implements Unbinder {
  private CollectionShareHolderStateOwnedVC target;

  @UiThread
  public CollectionShareHolderStateOwnedVC_ViewBinding(
      CollectionShareHolderStateOwnedVC target, View source) {
    this.target = target;

    // If an id is missing from the source view or is not an EditText, ButterKnife throws an
    // exception that names the field in the quoted text.
    target.etConvener = Utils.findRequiredViewAsType(source, R.id.etConvener, "field 'etConvener'", EditText.class);
    target.etDirectorAppointed = Utils.findRequiredViewAsType(source, R.id.etDirectorAppointed, "field 'etDirectorAppointed'", EditText.class);
    target.etStaffSupervisor = Utils.findRequiredViewAsType(source, R.id.etStaffSupervisor, "field 'etStaffSupervisor'", EditText.class);
    target.etSupervisorChairman = Utils.findRequiredViewAsType(source, R.id.etSupervisorChairman, "field 'etSupervisorChairman'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionShareHolderStateOwnedVC target = this.target;
    // unbind works once; it nulls target, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConvener = null;
    target.etDirectorAppointed = null;
    target.etStaffSupervisor = null;
    target.etSupervisorChairman = null;
  }
}
