/*
 * Binds the 22 annotated view fields of the base-info fragment to views in its inflated layout,
 * and unbind sets the same 22 fields back to null. The constructor looks each view up by id and
 * expected class and writes it straight onto the fragment. The fragment's listeners and
 * data-loading code depend on these fields being set first. After unbind, both the fragment's
 * fields and this object's target are null, so any later use of those views, or a second unbind,
 * fails.
 */
package com.yc.aic.ui.individual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class IndividualBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks that unbinding has already
   * happened.
   */
  private IndividualBaseInfoFragment target;

  /**
   * Must run on the main thread. source is the root of the inflated layout, which must contain
   * every id listed below.
   */
  @UiThread
  public IndividualBaseInfoFragment_ViewBinding(IndividualBaseInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class. The quoted field
    // name identifies the failing field in that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The EditText fields bound here are the inputs that Next reads and validates. The
    // RelativeLayout rows rlForm and rlTrdScope receive the click listeners that open the
    // form-type dialog and the scope picker.
    target.etEtpsName = Utils.findRequiredViewAsType(source, R.id.etEtpsName, "field 'etEtpsName'", EditText.class);
    target.rlEtpsName = Utils.findRequiredViewAsType(source, R.id.rlEtpsName, "field 'rlEtpsName'", RelativeLayout.class);
    target.etCptl = Utils.findRequiredViewAsType(source, R.id.etCptl, "field 'etCptl'", EditText.class);
    target.rlCptl = Utils.findRequiredViewAsType(source, R.id.rlCptl, "field 'rlCptl'", RelativeLayout.class);
    target.tvForm = Utils.findRequiredViewAsType(source, R.id.tvForm, "field 'tvForm'", TextView.class);
    target.rlForm = Utils.findRequiredViewAsType(source, R.id.rlForm, "field 'rlForm'", RelativeLayout.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.etPersonName, "field 'etPersonName'", EditText.class);
    target.rlPersonName = Utils.findRequiredViewAsType(source, R.id.rlPersonName, "field 'rlPersonName'", RelativeLayout.class);
    target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
    target.rlCetfId = Utils.findRequiredViewAsType(source, R.id.rlCetfId, "field 'rlCetfId'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvTrdScopeTitle = Utils.findRequiredViewAsType(source, R.id.tvTrdScopeTitle, "field 'tvTrdScopeTitle'", TextView.class);
    target.tvTrdScope = Utils.findRequiredViewAsType(source, R.id.tvTrdScope, "field 'tvTrdScope'", TextView.class);
    target.rlTrdScope = Utils.findRequiredViewAsType(source, R.id.rlTrdScope, "field 'rlTrdScope'", RelativeLayout.class);
    target.etTrdScope = Utils.findRequiredViewAsType(source, R.id.etTrdScope, "field 'etTrdScope'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    // The progress bar that showLoading makes visible while saved data is being fetched.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndividualBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call trips the check above instead of
    // nulling fields twice.
    this.target = null;

    // From here on, every view field of the fragment is null. Fragment code must not touch these
    // views after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etEtpsName = null;
    target.rlEtpsName = null;
    target.etCptl = null;
    target.rlCptl = null;
    target.tvForm = null;
    target.rlForm = null;
    target.etPersonName = null;
    target.rlPersonName = null;
    target.etCetfId = null;
    target.rlCetfId = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.tvLocationTitle = null;
    target.etAddress = null;
    target.tvTrdScopeTitle = null;
    target.tvTrdScope = null;
    target.rlTrdScope = null;
    target.etTrdScope = null;
    target.tvNext = null;
    target.pbLoading = null;
  }
}
