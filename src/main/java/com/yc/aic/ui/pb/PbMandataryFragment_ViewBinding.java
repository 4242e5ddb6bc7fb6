/*
 * Connects all 28 view fields of PbMandataryFragment to views of the given layout by id, checking
 * each one against the field's declared type. The lookups run once, in the constructor, in field
 * order. unbind later releases every one of them. Apart from the views, only the target is kept,
 * and whether it is null shows whether the bindings are still live.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

/**
 * Binds the @BindView fields of PbMandataryFragment from fragment_mandatary by id, and clears them
 * on unbind. Written by hand in the form ButterKnife looks up by name, as no annotation processor
 * runs.
 */
public class PbMandataryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private PbMandataryFragment target;

  /**
   * Takes the root view explicitly; there is no window-based constructor, so the caller supplies
   * the inflated fragment layout.
   */
  @UiThread
  public PbMandataryFragment_ViewBinding(PbMandataryFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // These two agent radio buttons and their group carry the has-agent choice; fillOldData checks
    // one of them to restore a saved answer.
    target.rbNoForMa = Utils.findRequiredViewAsType(source, R.id.rbNoForMa, "field 'rbNoForMa'", AppCompatRadioButton.class);
    target.rbYesForMa = Utils.findRequiredViewAsType(source, R.id.rbYesForMa, "field 'rbYesForMa'", AppCompatRadioButton.class);
    target.rgMandatary = Utils.findRequiredViewAsType(source, R.id.rgMandatary, "field 'rgMandatary'", RadioGroup.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.rlCertid = Utils.findRequiredViewAsType(source, R.id.rlCertid, "field 'rlCertid'", RelativeLayout.class);
    // Looked up as TextView to match the field's declared type; any TextView subclass in the
    // layout, EditText included, passes the check.
    target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // rlLicense holds the licence pickup question and is shown or hidden together with the agent
    // rows.
    target.rlLicense = Utils.findRequiredViewAsType(source, R.id.rlLicense, "field 'rlLicense'", RelativeLayout.class);
    target.rgReceiveLicense = Utils.findRequiredViewAsType(source, R.id.rgReceiveLicense, "field 'rgReceiveLicense'", RadioGroup.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", AppCompatRadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", AppCompatRadioButton.class);
    target.rlReceiveType = Utils.findRequiredViewAsType(source, R.id.rlReceiveType, "field 'rlReceiveType'", RelativeLayout.class);
    target.tvLicenAcceptType = Utils.findRequiredViewAsType(source, R.id.tvLicenAcceptType, "field 'tvLicenAcceptType'", TextView.class);
    // This row and the address and postcode rows below appear only for express pickup;
    // showPecipientLayout toggles them.
    target.rlReceivePerson = Utils.findRequiredViewAsType(source, R.id.rlReceivePerson, "field 'rlReceivePerson'", RelativeLayout.class);
    target.tvPecipientType = Utils.findRequiredViewAsType(source, R.id.tvPecipientType, "field 'tvPecipientType'", TextView.class);
    target.rlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress'", RelativeLayout.class);
    target.etPecipientAddress = Utils.findRequiredViewAsType(source, R.id.etPecipientAddress, "field 'etPecipientAddress'", EditText.class);
    target.rlPostCode = Utils.findRequiredViewAsType(source, R.id.rlPostCode, "field 'rlPostCode'", RelativeLayout.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
    // Shown and hidden by the fragment's showLoading and hideLoading.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after the target reference is dropped.
    PbMandataryFragment target = this.target;
    // Only one unbind is allowed; repeating it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment's destroyed views be collected; the fields must not be
    // used after this until a new binding is made.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.rbNoForMa = null;
    target.rbYesForMa = null;
    target.rgMandatary = null;
    target.rlName = null;
    target.etName = null;
    target.rlCetfType = null;
    target.tvCetfType = null;
    target.rlCertid = null;
    target.etCetfId = null;
    target.rlPhone = null;
    target.etPhone = null;
    target.rlLicense = null;
    target.rgReceiveLicense = null;
    target.rbNo = null;
    target.rbYes = null;
    target.rlReceiveType = null;
    target.tvLicenAcceptType = null;
    target.rlReceivePerson = null;
    target.tvPecipientType = null;
    target.rlReceiveAddress = null;
    target.etPecipientAddress = null;
    target.rlPostCode = null;
    target.etPostCode = null;
    target.tvNext = null;
    target.tvPop = null;
    target.pbLoading = null;
  }
}
