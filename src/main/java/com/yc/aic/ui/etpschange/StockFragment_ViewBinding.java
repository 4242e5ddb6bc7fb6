/*
 * Wires the stock fragment's equity list and add-more label to views found in a given root, and
 * clears them again later. Each binding serves one bind followed by one unbind.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  @UiThread
  public StockFragment_ViewBinding(StockFragment target, View source) {
    this.target = target;

    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rvEquity, "field 'rvEquity'", RecyclerView.class);
    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tvAddMore, "field 'tvAddMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFragment target = this.target;
    // Nulling this.target before the fields are cleared makes a second unbind fail here instead of
    // quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEquity = null;
    target.tvAddMore = null;
  }
}
