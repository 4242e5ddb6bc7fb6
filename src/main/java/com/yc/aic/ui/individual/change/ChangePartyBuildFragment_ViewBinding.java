/*
 * Looks up the seventeen views of ChangePartyBuildFragment by id in the inflated layout and
 * assigns them to its fields, and nulls them all in unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when a view is missing or is not of the requested
 * class. The field-name string it is given names the field in that failure. The fragment's
 * listeners in initView depend on these fields being set, so binding has to happen before initView
 * runs.
 */
package com.yc.aic.ui.individual.change;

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

public class ChangePartyBuildFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then marks these bindings as released.
   */
  private ChangePartyBuildFragment target;

  @UiThread
  public ChangePartyBuildFragment_ViewBinding(ChangePartyBuildFragment target, View source) {
    this.target = target;

    // The two radio buttons are bound along with their group rgOpen, whose checked-change listener
    // switches the detail rows.
    target.rbNoForOpen = Utils.findRequiredViewAsType(source, R.id.rbNoForOpen, "field 'rbNoForOpen'", AppCompatRadioButton.class);
    target.rbYesForOpen = Utils.findRequiredViewAsType(source, R.id.rbYesForOpen, "field 'rbYesForOpen'", AppCompatRadioButton.class);
    target.rgOpen = Utils.findRequiredViewAsType(source, R.id.rgOpen, "field 'rgOpen'", RadioGroup.class);
    // These seven rows are the ones setHideToOg shows or hides together.
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rlNumber, "field 'rlNumber'", RelativeLayout.class);
    target.rlOg = Utils.findRequiredViewAsType(source, R.id.rlOg, "field 'rlOg'", RelativeLayout.class);
    target.rlOgType = Utils.findRequiredViewAsType(source, R.id.rlOgType, "field 'rlOgType'", RelativeLayout.class);
    target.rlBuildDate = Utils.findRequiredViewAsType(source, R.id.rlBuildDate, "field 'rlBuildDate'", RelativeLayout.class);
    target.rlCurrParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.rlCurrParmOrgFlag, "field 'rlCurrParmOrgFlag'", RelativeLayout.class);
    target.tvCurrParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.tvCurrParmOrgFlag, "field 'tvCurrParmOrgFlag'", TextView.class);
    target.rlOperParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.rlOperParmOrgFlag, "field 'rlOperParmOrgFlag'", RelativeLayout.class);
    target.rlOperParmFlag = Utils.findRequiredViewAsType(source, R.id.rlOperParmFlag, "field 'rlOperParmFlag'", RelativeLayout.class);
    target.tvOgType = Utils.findRequiredViewAsType(source, R.id.tvOgType, "field 'tvOgType'", TextView.class);
    // etNumber carries the text watcher that parses the party member count into numParm.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.tvOg = Utils.findRequiredViewAsType(source, R.id.tvOg, "field 'tvOg'", TextView.class);
    target.tvBuildDate = Utils.findRequiredViewAsType(source, R.id.tvBuildDate, "field 'tvBuildDate'", TextView.class);
    target.tvOperParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.tvOperParmOrgFlag, "field 'tvOperParmOrgFlag'", TextView.class);
    target.tvOperParmFlag = Utils.findRequiredViewAsType(source, R.id.tvOperParmFlag, "field 'tvOperParmFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePartyBuildFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call fails at the check above.
    this.target = null;

    // Nulling every field releases the fragment's hold on the view hierarchy once unbind has run.
    target.rbNoForOpen = null;
    target.rbYesForOpen = null;
    target.rgOpen = null;
    target.rlNumber = null;
    target.rlOg = null;
    target.rlOgType = null;
    target.rlBuildDate = null;
    target.rlCurrParmOrgFlag = null;
    target.tvCurrParmOrgFlag = null;
    target.rlOperParmOrgFlag = null;
    target.rlOperParmFlag = null;
    target.tvOgType = null;
    target.etNumber = null;
    target.tvOg = null;
    target.tvBuildDate = null;
    target.tvOperParmOrgFlag = null;
    target.tvOperParmFlag = null;
  }
}
