/*
 * Finds the five license-row views by id, assigns them to LicenseElementView, and nulls them again
 * on unbind.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class LicenseElementView_ViewBinding implements Unbinder {
  private LicenseElementView target;

  @UiThread
  public LicenseElementView_ViewBinding(LicenseElementView target) {
    // The view is its own search root, since it binds the children it inflated into itself.
    this(target, target);
  }

  @UiThread
  public LicenseElementView_ViewBinding(LicenseElementView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type. The layout and the fields must therefore agree on all five ids and types.
    target.ivCardFront = Utils.findRequiredViewAsType(source, R.id.ivCardFront, "field 'ivCardFront'", ImageView.class);
    target.flCardFront = Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
    target.ivCardBack = Utils.findRequiredViewAsType(source, R.id.ivCardBack, "field 'ivCardBack'", ImageView.class);
    target.flCardBack = Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
    target.rlLicenseContainer = Utils.findRequiredViewAsType(source, R.id.rlLicenseContainer, "field 'rlLicenseContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseElementView target = this.target;
    // Throws on a second unbind. The target reference is cleared before the fields, so any repeat
    // call is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardFront = null;
    target.flCardFront = null;
    target.ivCardBack = null;
    target.flCardBack = null;
    target.rlLicenseContainer = null;
  }
}
