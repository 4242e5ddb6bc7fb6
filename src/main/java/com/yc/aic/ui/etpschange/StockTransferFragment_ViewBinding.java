/*
 * Connects the stock transfer fragment's title, toolbar, transfer list, add button and confirm
 * button to views found in a given root, and nulls them again on unbind.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class StockTransferFragment_ViewBinding implements Unbinder {
  private StockTransferFragment target;

  @UiThread
  public StockTransferFragment_ViewBinding(StockTransferFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all five ids.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvTransfer = Utils.findRequiredViewAsType(source, R.id.rvTransfer, "field 'rvTransfer'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransferFragment target = this.target;
    // A second unbind fails here because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvTransfer = null;
    target.tvAdd = null;
    target.tvSure = null;
  }
}
