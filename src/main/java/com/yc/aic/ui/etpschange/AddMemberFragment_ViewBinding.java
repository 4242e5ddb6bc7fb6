/*
 * Connects the views of an inflated add-member form to the matching fields of an AddMemberFragment
 * and later disconnects them. The constructor looks up each view by resource id in the given root
 * and assigns it straight into the fragment's fields. unbind() reverses this by setting the same
 * fields to null. It must run once, after the constructor; a second call throws.
 */
package com.yc.aic.ui.etpschange;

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

public class AddMemberFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; it is null after unbind(), and that null is what marks the bindings
   * as cleared.
   */
  private AddMemberFragment target;

  /**
   * Runs on the UI thread. The source must be a view hierarchy that holds every id below, or
   * construction fails partway, leaving earlier fields already set on the fragment.
   */
  @UiThread
  public AddMemberFragment_ViewBinding(AddMemberFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException whose message includes
    // the quoted field description when the id is absent or the view is not the requested class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.etPersonName, "field 'etPersonName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tvBirthDay, "field 'tvBirthDay'", TextView.class);
    target.rlBirthDay = Utils.findRequiredViewAsType(source, R.id.rlBirthDay, "field 'rlBirthDay'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rlPosition, "field 'rlPosition'", RelativeLayout.class);
    target.tvGen = Utils.findRequiredViewAsType(source, R.id.tvGen, "field 'tvGen'", TextView.class);
    target.rlGen = Utils.findRequiredViewAsType(source, R.id.rlGen, "field 'rlGen'", RelativeLayout.class);
    target.etAccreditName = Utils.findRequiredViewAsType(source, R.id.etAccreditName, "field 'etAccreditName'", EditText.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.rlStartDate = Utils.findRequiredViewAsType(source, R.id.rlStartDate, "field 'rlStartDate'", RelativeLayout.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.rlEndDate = Utils.findRequiredViewAsType(source, R.id.rlEndDate, "field 'rlEndDate'", RelativeLayout.class);
    target.etTelphone = Utils.findRequiredViewAsType(source, R.id.etTelphone, "field 'etTelphone'", EditText.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
    // The two radio buttons and their RadioGroup are bound as separate fields, so the fragment can
    // read the checked state either from a button or from the group.
    target.rbLeaderSignNo = Utils.findRequiredViewAsType(source, R.id.rbLeaderSignNo, "field 'rbLeaderSignNo'", AppCompatRadioButton.class);
    target.rbLeaderSignYes = Utils.findRequiredViewAsType(source, R.id.rbLeaderSignYes, "field 'rbLeaderSignYes'", AppCompatRadioButton.class);
    target.rgLeaderSign = Utils.findRequiredViewAsType(source, R.id.rgLeaderSign, "field 'rgLeaderSign'", RadioGroup.class);
    target.rlAccreditName = Utils.findRequiredViewAsType(source, R.id.rlAccreditName, "field 'rlAccreditName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first so the field can be cleared before the views are
    // released.
    AddMemberFragment target = this.target;
    // Calling unbind() twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment keeps no references into the old
    // view hierarchy; any field added to the constructor needs a matching null here.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etPersonName = null;
    target.tvSex = null;
    target.tvBirthDay = null;
    target.rlBirthDay = null;
    target.tvPosition = null;
    target.rlPosition = null;
    target.tvGen = null;
    target.rlGen = null;
    target.etAccreditName = null;
    target.tvStartDate = null;
    target.rlStartDate = null;
    target.tvEndDate = null;
    target.rlEndDate = null;
    target.etTelphone = null;
    target.etMobilePhone = null;
    target.etMail = null;
    target.etCetfId = null;
    target.tvSure = null;
    target.rlSex = null;
    target.tvCetfType = null;
    target.rlCetfType = null;
    target.rbLeaderSignNo = null;
    target.rbLeaderSignYes = null;
    target.rgLeaderSign = null;
    target.rlAccreditName = null;
  }
}
