/*
 * Connects AddBranchFragment's twenty view fields to the views in its layout and later releases
 * them. The constructor looks each id up in source and assigns it to the matching field;
 * Utils.findRequiredViewAsType throws if a view is missing or not of the named class, using the
 * description string in its message. unbind reverses this by nulling every field and the stored
 * target.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class AddBranchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it also serves as the check against a second
   * unbind.
   */
  private AddBranchFragment target;

  @UiThread
  public AddBranchFragment_ViewBinding(AddBranchFragment target, View source) {
    this.target = target;

    // One line per @BindView field in the fragment; a new field there needs a matching line here
    // and in unbind.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etLeaderName = Utils.findRequiredViewAsType(source, R.id.etLeaderName, "field 'etLeaderName'", EditText.class);
    target.etUniScid = Utils.findRequiredViewAsType(source, R.id.etUniScid, "field 'etUniScid'", EditText.class);
    target.etRegNo = Utils.findRequiredViewAsType(source, R.id.etRegNo, "field 'etRegNo'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.rlEstablishTime = Utils.findRequiredViewAsType(source, R.id.rlEstablishTime, "field 'rlEstablishTime'", RelativeLayout.class);
    target.tvEstablishTime = Utils.findRequiredViewAsType(source, R.id.tvEstablishTime, "field 'tvEstablishTime'", TextView.class);
    target.etRegOrgan = Utils.findRequiredViewAsType(source, R.id.etRegOrgan, "field 'etRegOrgan'", EditText.class);
    target.rlRegOrgan = Utils.findRequiredViewAsType(source, R.id.rlRegOrgan, "field 'rlRegOrgan'", RelativeLayout.class);
    target.tvRepealDate = Utils.findRequiredViewAsType(source, R.id.tvRepealDate, "field 'tvRepealDate'", TextView.class);
    target.rlRepealDate = Utils.findRequiredViewAsType(source, R.id.rlRepealDate, "field 'rlRepealDate'", RelativeLayout.class);
    target.etRepealReason = Utils.findRequiredViewAsType(source, R.id.etRepealReason, "field 'etRepealReason'", EditText.class);
    target.rgBranchType = Utils.findRequiredViewAsType(source, R.id.rgBranchType, "field 'rgBranchType'", RadioGroup.class);
    target.rbLocal = Utils.findRequiredViewAsType(source, R.id.rbLocal, "field 'rbLocal'", AppCompatRadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", AppCompatRadioButton.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btnQuery, "field 'btnQuery'", Button.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBranchFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means any later unbind call fails the check above.
    this.target = null;

    // Nulling drops the fragment's references to the views, so code running after unbind sees null
    // fields rather than old views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etName = null;
    target.etLeaderName = null;
    target.etUniScid = null;
    target.etRegNo = null;
    target.etAddress = null;
    target.rlEstablishTime = null;
    target.tvEstablishTime = null;
    target.etRegOrgan = null;
    target.rlRegOrgan = null;
    target.tvRepealDate = null;
    target.rlRepealDate = null;
    target.etRepealReason = null;
    target.rgBranchType = null;
    target.rbLocal = null;
    target.rbOther = null;
    target.tvOk = null;
    target.btnQuery = null;
    target.pbLoading = null;
  }
}
