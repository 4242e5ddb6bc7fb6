/*
 * Sets the fragment's six view fields from views found by id under a given root, and sets them
 * back to null on unbind. One instance covers one bind and unbind cycle for one fragment.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangePlaceFragment_ViewBinding implements Unbinder {
  private ChangePlaceFragment target;

  @UiThread
  public ChangePlaceFragment_ViewBinding(ChangePlaceFragment target, View source) {
    this.target = target;

    target.rlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress'", RelativeLayout.class);
    target.etBusinessAddress = Utils.findRequiredViewAsType(source, R.id.etBusinessAddress, "field 'etBusinessAddress'", EditText.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePlaceFragment target = this.target;
    // A second unbind call throws, since the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.rlReceiveAddress = null;
    target.etBusinessAddress = null;
    target.tvLabel = null;
    target.tvContent = null;
    target.rlSelect = null;
    target.etAddress = null;
  }
}
