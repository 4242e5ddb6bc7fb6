/*
 * Binds the five views of StartAuthFragment from an inflated layout into its fields and clears
 * them again. The constructor looks each view up by id and expected class. If a view is missing or
 * of another type, it fails with the given field description. unbind nulls the same fields and may
 * run only once.
 */
package com.yc.aic.ui.auth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class StartAuthFragment_ViewBinding implements Unbinder {
  private StartAuthFragment target;

  public StartAuthFragment_ViewBinding(StartAuthFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    StartAuthFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.imgIcon = null;
    target.tvNext = null;
    target.tvError = null;
  }
}
