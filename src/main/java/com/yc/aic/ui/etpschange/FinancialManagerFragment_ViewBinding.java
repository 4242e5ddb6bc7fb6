/*
 * Looks up the six input and display views of FinancialManagerFragment in an inflated layout and
 * stores them in the fragment's fields, then clears them again in unbind. The constructor fills
 * the fields right away, so the layout must contain every listed id with a view of the matching
 * type. Unbind may be called only once per binding.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class FinancialManagerFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private FinancialManagerFragment target;

  @UiThread
  public FinancialManagerFragment_ViewBinding(FinancialManagerFragment target, View source) {
    this.target = target;

    target.etFinaName = Utils.findRequiredViewAsType(source, R.id.etFinaName, "field 'etFinaName'", EditText.class);
    target.etFinaCetfId = Utils.findRequiredViewAsType(source, R.id.etFinaCetfId, "field 'etFinaCetfId'", EditText.class);
    target.etFinaMobile = Utils.findRequiredViewAsType(source, R.id.etFinaMobile, "field 'etFinaMobile'", EditText.class);
    target.etFinaMail = Utils.findRequiredViewAsType(source, R.id.etFinaMail, "field 'etFinaMail'", EditText.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialManagerFragment target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFinaName = null;
    target.etFinaCetfId = null;
    target.etFinaMobile = null;
    target.etFinaMail = null;
    target.tvCetfType = null;
    target.rlCetfType = null;
  }
}
