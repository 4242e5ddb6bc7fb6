/*
 * Connects each view field of LogoutMandataryFragment to its view and clears the fields again
 * later. The constructor looks up every view by id through ButterKnife's
 * Utils.findRequiredViewAsType, which fails with the quoted field description when a view is
 * missing or has another type. unbind then nulls the same fields and the stored target, so a
 * binding can be released only once.
 */
package com.yc.aic.ui.individual.logout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class LogoutMandataryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks this binding as released.
   */
  private LogoutMandataryFragment target;

  @UiThread
  public LogoutMandataryFragment_ViewBinding(LogoutMandataryFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbNoForMa = Utils.findRequiredViewAsType(source, R.id.rbNoForMa, "field 'rbNoForMa'", AppCompatRadioButton.class);
    target.rbYesForMa = Utils.findRequiredViewAsType(source, R.id.rbYesForMa, "field 'rbYesForMa'", AppCompatRadioButton.class);
    target.rgMandatary = Utils.findRequiredViewAsType(source, R.id.rgMandatary, "field 'rgMandatary'", RadioGroup.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.rlCertid = Utils.findRequiredViewAsType(source, R.id.rlCertid, "field 'rlCertid'", RelativeLayout.class);
    // etCetfId is bound as a TextView, matching the type declared on the fragment field.
    target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.rlLicense = Utils.findRequiredViewAsType(source, R.id.rlLicense, "field 'rlLicense'", RelativeLayout.class);
    target.rgReceiveLicense = Utils.findRequiredViewAsType(source, R.id.rgReceiveLicense, "field 'rgReceiveLicense'", RadioGroup.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", AppCompatRadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", AppCompatRadioButton.class);
    target.rlReceiveType = Utils.findRequiredViewAsType(source, R.id.rlReceiveType, "field 'rlReceiveType'", RelativeLayout.class);
    target.tvLicenAcceptType = Utils.findRequiredViewAsType(source, R.id.tvLicenAcceptType, "field 'tvLicenAcceptType'", TextView.class);
    target.rlReceivePerson = Utils.findRequiredViewAsType(source, R.id.rlReceivePerson, "field 'rlReceivePerson'", RelativeLayout.class);
    target.tvPecipientType = Utils.findRequiredViewAsType(source, R.id.tvPecipientType, "field 'tvPecipientType'", TextView.class);
    target.rlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress'", RelativeLayout.class);
    target.etPecipientAddress = Utils.findRequiredViewAsType(source, R.id.etPecipientAddress, "field 'etPecipientAddress'", EditText.class);
    target.rlPostCode = Utils.findRequiredViewAsType(source, R.id.rlPostCode, "field 'rlPostCode'", RelativeLayout.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutMandataryFragment target = this.target;
    // A second unbind call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After unbind all bound view fields on the fragment are null, so listeners and callbacks must
    // not touch them until views are bound again.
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
  }
}
