/*
 * Connects AgentFragment's view fields to the views of its inflated layout and clears them again,
 * as a ButterKnife Unbinder. The constructor keeps the fragment and looks up each id in the source
 * view. unbind may run only once; it drops the fragment reference and sets every field it assigned
 * back to null.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class AgentFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private AgentFragment target;

  @UiThread
  public AgentFragment_ViewBinding(AgentFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name is only used in that error message.
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.etAgentName, "field 'etAgentName'", EditText.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
    target.rlReceiveType = Utils.findRequiredViewAsType(source, R.id.rlReceiveType, "field 'rlReceiveType'", RelativeLayout.class);
    target.rlReceivePerson = Utils.findRequiredViewAsType(source, R.id.rlReceivePerson, "field 'rlReceivePerson'", RelativeLayout.class);
    target.rlReceivePostCode = Utils.findRequiredViewAsType(source, R.id.rlReceivePostCode, "field 'rlReceivePostCode'", RelativeLayout.class);
    target.rlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress'", RelativeLayout.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", AppCompatRadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", AppCompatRadioButton.class);
    target.rgReceiveLicense = Utils.findRequiredViewAsType(source, R.id.rgReceiveLicense, "field 'rgReceiveLicense'", RadioGroup.class);
    target.tvLicenAcceptType = Utils.findRequiredViewAsType(source, R.id.tvLicenAcceptType, "field 'tvLicenAcceptType'", TextView.class);
    target.tvPecipientType = Utils.findRequiredViewAsType(source, R.id.tvPecipientType, "field 'tvPecipientType'", TextView.class);
    target.etPecipientPost = Utils.findRequiredViewAsType(source, R.id.etPecipientPost, "field 'etPecipientPost'", EditText.class);
    target.etPecipientAddress = Utils.findRequiredViewAsType(source, R.id.etPecipientAddress, "field 'etPecipientAddress'", EditText.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
    target.rlAccreditDateFrom = Utils.findRequiredViewAsType(source, R.id.rlAccreditDateFrom, "field 'rlAccreditDateFrom'", RelativeLayout.class);
    target.rlAccreditDateTo = Utils.findRequiredViewAsType(source, R.id.rlAccreditDateTo, "field 'rlAccreditDateTo'", RelativeLayout.class);
    target.tvAccreditDateFrom = Utils.findRequiredViewAsType(source, R.id.tvAccreditDateFrom, "field 'tvAccreditDateFrom'", TextView.class);
    target.tvAccreditDateTo = Utils.findRequiredViewAsType(source, R.id.tvAccreditDateTo, "field 'tvAccreditDateTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old views once the layout is gone, so
    // any later access finds null.
    target.etAgentName = null;
    target.etMobilePhone = null;
    target.etCetfId = null;
    target.rlReceiveType = null;
    target.rlReceivePerson = null;
    target.rlReceivePostCode = null;
    target.rlReceiveAddress = null;
    target.rbNo = null;
    target.rbYes = null;
    target.rgReceiveLicense = null;
    target.tvLicenAcceptType = null;
    target.tvPecipientType = null;
    target.etPecipientPost = null;
    target.etPecipientAddress = null;
    target.tvCetfType = null;
    target.rlCetfType = null;
    target.rlAccreditDateFrom = null;
    target.rlAccreditDateTo = null;
    target.tvAccreditDateFrom = null;
    target.tvAccreditDateTo = null;
  }
}
