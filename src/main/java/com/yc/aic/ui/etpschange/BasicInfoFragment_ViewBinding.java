/*
 * Binds fifteen views from the fragment's inflated layout onto its fields, then clears them again.
 * The constructor looks up each id in the given root view with Utils.findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type, so binding fails at once instead of leaving a
 * null field. unbind may be called only once: it drops the fragment reference and nulls every
 * bound field, and a second call throws.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; it stays set until unbind, and null means the bindings
   * are already cleared.
   */
  private BasicInfoFragment target;

  @UiThread
  public BasicInfoFragment_ViewBinding(BasicInfoFragment target, View source) {
    this.target = target;

    // Each string names the target field and only appears in the error message when the lookup
    // fails.
    target.etCompanyCategory = Utils.findRequiredViewAsType(source, R.id.etCompanyCategory, "field 'etCompanyCategory'", EditText.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tvCompanyType, "field 'tvCompanyType'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.etRegisteredCapital, "field 'etRegisteredCapital'", EditText.class);
    target.tvTradeDateEnd = Utils.findRequiredViewAsType(source, R.id.tvTradeDateEnd, "field 'tvTradeDateEnd'", TextView.class);
    target.rlCompanyType = Utils.findRequiredViewAsType(source, R.id.rlCompanyType, "field 'rlCompanyType'", RelativeLayout.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.rlTradeDateEnd = Utils.findRequiredViewAsType(source, R.id.rlTradeDateEnd, "field 'rlTradeDateEnd'", RelativeLayout.class);
    target.etEstablishDate = Utils.findRequiredViewAsType(source, R.id.etEstablishDate, "field 'etEstablishDate'", EditText.class);
    target.etTradeDateStart = Utils.findRequiredViewAsType(source, R.id.etTradeDateStart, "field 'etTradeDateStart'", EditText.class);
    target.btnGetCompanyName = Utils.findRequiredViewAsType(source, R.id.btnGetCompanyName, "field 'btnGetCompanyName'", Button.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInfoFragment target = this.target;
    // A second unbind hits this guard, because the first call set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, using the local copy, so the binding
    // no longer holds the fragment.
    this.target = null;

    // Nulling the fields stops the fragment from keeping views alive after its view hierarchy is
    // gone.
    target.etCompanyCategory = null;
    target.tvCompanyType = null;
    target.tvCompanyName = null;
    target.tvLocation = null;
    target.etAddress = null;
    target.etRegisteredCapital = null;
    target.tvTradeDateEnd = null;
    target.rlCompanyType = null;
    target.rlLocation = null;
    target.rlTradeDateEnd = null;
    target.etEstablishDate = null;
    target.etTradeDateStart = null;
    target.btnGetCompanyName = null;
    target.pbLoading = null;
    target.etTelephone = null;
  }
}
