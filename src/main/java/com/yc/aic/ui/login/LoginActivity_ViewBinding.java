/*
 * Looks up eleven views of the login layout by id inside a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. Construction has to happen after
 * the activity's content view is set, because every lookup fails when its id is absent; unbind can
 * succeed only once.
 */
package com.yc.aic.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second unbind call can be detected.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is searched, so the lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound at all.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tvCustomerService, "field 'tvCustomerService'", TextView.class);
    target.tvOpenMiniProgram = Utils.findRequiredViewAsType(source, R.id.tvOpenMiniProgram, "field 'tvOpenMiniProgram'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.etCaptchaCode = Utils.findRequiredViewAsType(source, R.id.etCaptchaCode, "field 'etCaptchaCode'", EditText.class);
    target.ivCaptchaCode = Utils.findRequiredViewAsType(source, R.id.ivCaptchaCode, "field 'ivCaptchaCode'", ImageView.class);
    target.verCodeRel = Utils.findRequiredViewAsType(source, R.id.verCodeRel, "field 'verCodeRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Rejects a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the views after unbinding.
    target.tvLogin = null;
    target.tvForgotPassword = null;
    target.etPhoneNum = null;
    target.etPassword = null;
    target.tvRegister = null;
    target.tvCustomerService = null;
    target.tvOpenMiniProgram = null;
    target.pbLoading = null;
    target.etCaptchaCode = null;
    target.ivCaptchaCode = null;
    target.verCodeRel = null;
  }
}
