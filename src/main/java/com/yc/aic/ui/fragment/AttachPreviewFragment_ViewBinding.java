/*
 * Butter Knife binding for AttachPreviewFragment. The constructor looks up each bound id inside
 * source and assigns the view to the matching package-visible field. unbind clears those fields
 * and may run only once per binding. It must be created after the fragment's layout is inflated,
 * since every lookup is required.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.PinchImageView;

public class AttachPreviewFragment_ViewBinding implements Unbinder {
  private AttachPreviewFragment target;

  @UiThread
  public AttachPreviewFragment_ViewBinding(AttachPreviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has another type, so a layout change fails fast here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pinchImageView = Utils.findRequiredViewAsType(source, R.id.pinchImageView, "field 'pinchImageView'", PinchImageView.class);
    target.rlPdfContainer = Utils.findRequiredViewAsType(source, R.id.rlPdfContainer, "field 'rlPdfContainer'", RelativeLayout.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    // viewError is declared as plain View, so no type check or cast is needed.
    target.viewError = Utils.findRequiredView(source, R.id.viewError, "field 'viewError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachPreviewFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the old view tree. Any use of these fields after
    // unbind throws a NullPointerException.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.pinchImageView = null;
    target.rlPdfContainer = null;
    target.tvPageNumber = null;
    target.pbLoading = null;
    target.viewError = null;
  }
}
