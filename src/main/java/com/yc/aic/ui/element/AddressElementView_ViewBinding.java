/*
 * Connects the seven view fields of an AddressElementView to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the target's own children,
 * which is the form ButterKnife.bind(this) in initView resolves to.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class AddressElementView_ViewBinding implements Unbinder {
  private AddressElementView target;

  @UiThread
  public AddressElementView_ViewBinding(AddressElementView target) {
    this(target, target);
  }

  @UiThread
  public AddressElementView_ViewBinding(AddressElementView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so the row layout
    // must contain all seven ids with these types.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
    target.etRoad = Utils.findRequiredViewAsType(source, R.id.etRoad, "field 'etRoad'", EditText.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.etStreet, "field 'etStreet'", EditText.class);
    target.etNeigbor = Utils.findRequiredViewAsType(source, R.id.etNeigbor, "field 'etNeigbor'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressElementView target = this.target;
    // A binder can be unbound once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this row's references to its child views after unbinding.
    target.tvLabel = null;
    target.tvContent = null;
    target.rlSelect = null;
    target.etRoad = null;
    target.etStreet = null;
    target.etNeigbor = null;
    target.etAddress = null;
  }
}
