/*
 * Connects the fragment's annotated view fields to the views in its inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns it to the matching
 * field. unbind drops those references so the fragment stops holding the views.
 */
package com.yc.aic.ui.auth;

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

public class AffirmDateFragment_ViewBinding implements Unbinder {
  private AffirmDateFragment target;

  @UiThread
  public AffirmDateFragment_ViewBinding(AffirmDateFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tvBegin, "field 'tvBegin'", TextView.class);
    target.rlBegin = Utils.findRequiredViewAsType(source, R.id.rlBegin, "field 'rlBegin'", RelativeLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rlEnd, "field 'rlEnd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind call hits the null check
    // and throws rather than running twice.
    AffirmDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.tvOk = null;
    target.pbLoading = null;
    target.tvBegin = null;
    target.rlBegin = null;
    target.tvEnd = null;
    target.rlEnd = null;
  }
}
