/*
 * Binds the fragment's view fields by layout id when the view is created and clears them on
 * unbind. Each lookup is a required one, so a layout without one of these ids fails at bind time,
 * and target is nulled so a second unbind throws.
 */
package com.yc.aic.ui.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.X5WebViewLayout;

public class BaseX5WebViewFragment_ViewBinding implements Unbinder {
  private BaseX5WebViewFragment target;

  @UiThread
  public BaseX5WebViewFragment_ViewBinding(BaseX5WebViewFragment target, View source) {
    this.target = target;

    // Each view is cast to the field's type; vError has no cast because the field is a plain View.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebViewLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.vError = Utils.findRequiredView(source, R.id.vError, "field 'vError'");
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseX5WebViewFragment target = this.target;
    // The first unbind clears target, so calling unbind twice fails here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments webView is null, which is why the fragment's later code checks it
    // before use.
    target.flContainer = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;
    target.tvShowDetail = null;
    target.vError = null;
    target.llGroup = null;
  }
}
