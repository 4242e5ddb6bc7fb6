package com.yc.aic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

/**
 * Binds the title, content and OK views of TipDialog by id, and releases them on unbind.
 */
public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  @UiThread
  public TipDialog_ViewBinding(TipDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tvTipContent, "field 'tvTipContent'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialog target = this.target;
    // Only one unbind is allowed; repeating it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTipContent = null;
    target.tvOk = null;
  }
}
