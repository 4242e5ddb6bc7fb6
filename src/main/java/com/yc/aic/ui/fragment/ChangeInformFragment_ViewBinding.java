/*
 * Finds the toolbar, its title, the agreement check box and the start text view of a
 * ChangeInformFragment inside the given root view and stores them in the fragment's fields. unbind
 * later sets those fields back to null. The constructor runs on the UI thread after the layout
 * exists, and unbind may run only once because a second call finds target null and throws.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangeInformFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private ChangeInformFragment target;

  @UiThread
  public ChangeInformFragment_ViewBinding(ChangeInformFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.cbAgree = null;
    target.tvStartDealWith = null;
  }
}
