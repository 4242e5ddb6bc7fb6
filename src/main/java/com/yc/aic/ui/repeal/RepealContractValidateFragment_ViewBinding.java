/*
 * Connects the twelve view fields of a RepealContractValidateFragment to views found by id under a
 * root view, and nulls them again on unbind. Construction fills every field and keeps the fragment
 * as target; unbind may then run once, clearing the target and each field, and a second call
 * throws IllegalStateException. Both are marked to run on the UI thread.
 */
package com.yc.aic.ui.repeal;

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
 * 注销联络员信息验证
 */

public class RepealContractValidateFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private RepealContractValidateFragment target;

  @UiThread
  public RepealContractValidateFragment_ViewBinding(RepealContractValidateFragment target, View source) {
    this.target = target;

    // Each call fails with an error naming the quoted field when the id is missing under source or
    // the view is not the requested class, so the layout must hold all twelve ids.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", Button.class);
    target.etUniformSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.etUniformSocialCreditCode, "field 'etUniformSocialCreditCode'", EditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.etIdCardNumber, "field 'etIdCardNumber'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etContractName = Utils.findRequiredViewAsType(source, R.id.etContractName, "field 'etContractName'", EditText.class);
    target.etContractPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etContractPhoneNumber, "field 'etContractPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after the binding's own reference is dropped.
    RepealContractValidateFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field means the fragment no longer holds references to the views of the
    // unbound layout.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvVerifyCode = null;
    target.tvNext = null;
    target.query = null;
    target.etUniformSocialCreditCode = null;
    target.etIdCardNumber = null;
    target.etCompanyName = null;
    target.etContractName = null;
    target.etContractPhoneNumber = null;
    target.etVerifyCode = null;
    target.pbLoading = null;
  }
}
