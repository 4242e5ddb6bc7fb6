/*
 * Links the toolbar title, toolbar and container fields of RightItemDetailFragment to their views
 * by id, and clears them again on unbind.
 */
package com.yc.aic.ui.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RightItemDetailFragment_ViewBinding implements Unbinder {
  private RightItemDetailFragment target;

  @UiThread
  public RightItemDetailFragment_ViewBinding(RightItemDetailFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this lookup fail with an exception.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightItemDetailFragment target = this.target;
    // Clearing the target first makes unbind one-shot, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.flContainer = null;
  }
}
