/*
 * Binds the toolbar, title, agreement checkbox and start button from the notice layout onto
 * RepealInformFragment's fields, then releases them. Each id is required, so the constructor
 * throws if one is missing or has another view class. unbind works only once: it clears the
 * target, then nulls the same four fields.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RepealInformFragment_ViewBinding implements Unbinder {
  private RepealInformFragment target;

  @UiThread
  public RepealInformFragment_ViewBinding(RepealInformFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
  }

  /**
   * A second call finds the target already null and throws rather than clearing fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RepealInformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.cbAgree = null;
    target.tvStartDealWith = null;
  }
}
