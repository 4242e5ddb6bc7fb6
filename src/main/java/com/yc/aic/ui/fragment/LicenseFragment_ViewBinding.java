/*
 * Fills LicenseFragment's three view fields by looking up their ids in the given root view and
 * casting each one to the field's type. unbind sets them back to null. Each lookup is required, so
 * Butterknife throws if an id is missing or the view has another type, and the "field '…'" text
 * names the field in that error.
 */
package com.yc.aic.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.PinchImageView;

public class LicenseFragment_ViewBinding implements Unbinder {

  private LicenseFragment target;

  public LicenseFragment_ViewBinding(LicenseFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'",
        ImageView.class);
    target.pivLicense = Utils.findRequiredViewAsType(source, R.id.pivLicense, "field 'pivLicense'",
        PinchImageView.class);
    target.rlLicenseContainer = Utils.findRequiredViewAsType(source, R.id.rlLicenseContainer,
        "field 'rlLicenseContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LicenseFragment target = this.target;
    // unbind works only once: the first call clears target, and any later call throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views from a layout that is being
    // torn down.
    target.ivClose = null;
    target.pivLicense = null;
    target.rlLicenseContainer = null;
  }
}
