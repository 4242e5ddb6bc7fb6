/*
 * Attaches the views of an inflated layout to the matching fields of a PbAgentFragment and later
 * detaches them. The constructor looks up each view by its resource id inside the given root view
 * and stores it, cast to the field's type, straight into the fragment. unbind() sets every one of
 * those fields back to null. The two steps are meant to run once each, in that order, because a
 * second unbind() throws.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

/**
 * Keeps the fragment reference only while the bindings are live, so a null target means unbind()
 * has already run.
 */
public class PbAgentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); unbind() checks it to detect a repeated call.
   */
  private PbAgentFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source, because
   * every lookup searches that view tree. Each lookup is required, so an id that is absent or a
   * view of another class stops binding with an exception, not a null field.
   */
  @UiThread
  public PbAgentFragment_ViewBinding(PbAgentFragment target, View source) {
    this.target = target;

    // The quoted text, such as "field 'toolbarTitle'", is used only to name the failing field in
    // the exception message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.etAgentName, "field 'etAgentName'", EditText.class);
    target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
    target.tvAccreditDateFrom = Utils.findRequiredViewAsType(source, R.id.tvAccreditDateFrom, "field 'tvAccreditDateFrom'", TextView.class);
    target.rlAccreditDateFrom = Utils.findRequiredViewAsType(source, R.id.rlAccreditDateFrom, "field 'rlAccreditDateFrom'", RelativeLayout.class);
    target.tvAccreditDateTo = Utils.findRequiredViewAsType(source, R.id.tvAccreditDateTo, "field 'tvAccreditDateTo'", TextView.class);
    target.rlAccreditDateTo = Utils.findRequiredViewAsType(source, R.id.rlAccreditDateTo, "field 'rlAccreditDateTo'", RelativeLayout.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", AppCompatRadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", AppCompatRadioButton.class);
    target.rgReceiveLicense = Utils.findRequiredViewAsType(source, R.id.rgReceiveLicense, "field 'rgReceiveLicense'", RadioGroup.class);
    target.rlNeedLicense = Utils.findRequiredViewAsType(source, R.id.rlNeedLicense, "field 'rlNeedLicense'", RelativeLayout.class);
    target.tvLicenAcceptType = Utils.findRequiredViewAsType(source, R.id.tvLicenAcceptType, "field 'tvLicenAcceptType'", TextView.class);
    target.rlReceiveType = Utils.findRequiredViewAsType(source, R.id.rlReceiveType, "field 'rlReceiveType'", RelativeLayout.class);
    target.tvPecipientType = Utils.findRequiredViewAsType(source, R.id.tvPecipientType, "field 'tvPecipientType'", TextView.class);
    target.rlReceivePerson = Utils.findRequiredViewAsType(source, R.id.rlReceivePerson, "field 'rlReceivePerson'", RelativeLayout.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    target.etPecipientAddress = Utils.findRequiredViewAsType(source, R.id.etPecipientAddress, "field 'etPecipientAddress'", EditText.class);
    target.rlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress'", RelativeLayout.class);
    target.ivCardFront = Utils.findRequiredViewAsType(source, R.id.ivCardFront, "field 'ivCardFront'", ImageView.class);
    target.flCardFront = Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
    target.ivCardBack = Utils.findRequiredViewAsType(source, R.id.ivCardBack, "field 'ivCardBack'", ImageView.class);
    target.flCardBack = Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbAgentFragment target = this.target;
    // Guards against a double release: the first call leaves target null, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the local copy keeps the fragment reachable for the
    // loop below while this binder stops referring to it.
    this.target = null;

    // Setting each view field to null drops the fragment's references to the views. The view tree
    // can then be freed, and any later access to a field shows up as a null reference.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etAgentName = null;
    target.etCetfId = null;
    target.etMobilePhone = null;
    target.etTelephone = null;
    target.tvAccreditDateFrom = null;
    target.rlAccreditDateFrom = null;
    target.tvAccreditDateTo = null;
    target.rlAccreditDateTo = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rgReceiveLicense = null;
    target.rlNeedLicense = null;
    target.tvLicenAcceptType = null;
    target.rlReceiveType = null;
    target.tvPecipientType = null;
    target.rlReceivePerson = null;
    target.etPostCode = null;
    target.etPecipientAddress = null;
    target.rlReceiveAddress = null;
    target.ivCardFront = null;
    target.flCardFront = null;
    target.ivCardBack = null;
    target.flCardBack = null;
    target.tvNext = null;
    target.pbLoading = null;
  }
}
