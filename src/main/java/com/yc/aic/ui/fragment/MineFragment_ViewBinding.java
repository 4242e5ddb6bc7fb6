/*
 * Binds and releases the view fields of MineFragment. The constructor looks up each required view
 * in the source hierarchy by id and assigns it to the fragment field of the same name, with the
 * field label used in the error if the view is missing or of the wrong type. unbind drops the
 * fragment reference and sets every bound field to null, and can run only once, because a second
 * call throws IllegalStateException.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is absent, so every
    // field assigned here is non-null once construction succeeds.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.flMessageCenter = Utils.findRequiredViewAsType(source, R.id.flMessageCenter, "field 'flMessageCenter'", FrameLayout.class);
    target.flToDoList = Utils.findRequiredViewAsType(source, R.id.flToDoList, "field 'flToDoList'", FrameLayout.class);
    target.flLicense = Utils.findRequiredViewAsType(source, R.id.flLicense, "field 'flLicense'", FrameLayout.class);
    target.rlCheckVersion = Utils.findRequiredViewAsType(source, R.id.rlCheckVersion, "field 'rlCheckVersion'", RelativeLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rlLogout, "field 'rlLogout'", RelativeLayout.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rlAuth, "field 'rlAuth'", RelativeLayout.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rlPersonInfo, "field 'rlPersonInfo'", RelativeLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.rlCert = Utils.findRequiredViewAsType(source, R.id.rlCert, "field 'rlCert'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    target.commonProblem = Utils.findRequiredViewAsType(source, R.id.commonProblem, "field 'commonProblem'", RelativeLayout.class);
    target.customerService = Utils.findRequiredViewAsType(source, R.id.customerService, "field 'customerService'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind fails at the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.flMessageCenter = null;
    target.flToDoList = null;
    target.flLicense = null;
    target.rlCheckVersion = null;
    target.rlLogout = null;
    target.tvCurrentVersion = null;
    target.rlAuth = null;
    target.rlPersonInfo = null;
    target.rlProgress = null;
    target.rlCert = null;
    target.pbLoading = null;
    target.rlPrivacyPolicy = null;
    target.commonProblem = null;
    target.customerService = null;
  }
}
