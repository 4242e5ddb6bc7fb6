/*
 * Connects the validation fragment's annotated fields to the views in its inflated layout. The
 * constructor looks up each of the twelve ids in the source view and assigns the typed view to the
 * matching field. unbind reverses this by clearing the target and nulling every field, which works
 * only once per binding.
 */
package com.yc.aic.ui.individual.logout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

/**
 * Holds a single fragment between construction and unbind.
 */
public class LogoutValidateFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; that null is what makes a second unbind fail.
   */
  private LogoutValidateFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has a different view
   * type, so the layout must contain all twelve views.
   */
  @UiThread
  public LogoutValidateFragment_ViewBinding(LogoutValidateFragment target, View source) {
    this.target = target;

    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btnQuery, "field 'btnQuery'", Button.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.etIdCardNumber, "field 'etIdCardNumber'", EditText.class);
    target.etContractName = Utils.findRequiredViewAsType(source, R.id.etContractName, "field 'etContractName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutValidateFragment target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call is already rejected.
    this.target = null;

    target.btnQuery = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etCode = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.tvVerifyCode = null;
    target.etVerifyCode = null;
    target.tvNext = null;
    target.pbLoading = null;
    target.etIdCardNumber = null;
    target.etContractName = null;
  }
}
