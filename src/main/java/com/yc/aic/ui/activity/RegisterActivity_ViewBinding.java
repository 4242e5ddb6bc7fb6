/*
 * Binds each annotated view field of RegisterActivity to its layout view and later clears them.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * resolves every id from the given root. unbind nulls each field and works only once per binding.
 */
package com.yc.aic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the expected class;
    // the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.etCaptchaCode = Utils.findRequiredViewAsType(source, R.id.etCaptchaCode, "field 'etCaptchaCode'", EditText.class);
    target.ivCaptchaCode = Utils.findRequiredViewAsType(source, R.id.ivCaptchaCode, "field 'ivCaptchaCode'", ImageView.class);
    target.verCodeRel = Utils.findRequiredViewAsType(source, R.id.verCodeRel, "field 'verCodeRel'", RelativeLayout.class);
    target.cbAgreeUserAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreeUserAgreement, "field 'cbAgreeUserAgreement'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.etPhoneNum = null;
    target.tvVerifyCode = null;
    target.etVerifyCode = null;
    target.tvNext = null;
    target.pbLoading = null;
    target.etCaptchaCode = null;
    target.ivCaptchaCode = null;
    target.verCodeRel = null;
    target.cbAgreeUserAgreement = null;
    target.tvUserAgreement = null;
  }
}
