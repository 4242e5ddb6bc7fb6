/*
 * Binds the etTextArea and rlSelect fields of a BusinessScopeElementView to their views by id for
 * ButterKnife, and clears them on unbind.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class BusinessScopeElementView_ViewBinding implements Unbinder {
  private BusinessScopeElementView target;

  @UiThread
  public BusinessScopeElementView_ViewBinding(BusinessScopeElementView target) {
    this(target, target);
  }

  @UiThread
  public BusinessScopeElementView_ViewBinding(BusinessScopeElementView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // supply both.
    target.etTextArea = Utils.findRequiredViewAsType(source, R.id.etTextArea, "field 'etTextArea'", EditText.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessScopeElementView target = this.target;
    // Only one unbind is allowed. A repeat throws IllegalStateException, since target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTextArea = null;
    target.rlSelect = null;
  }
}
