/*
 * Binds SelectDialog's title text and list fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.yc.aic.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  public SelectDialog_ViewBinding(SelectDialog target, View source) {
    this.target = target;

    // The required-view lookup fails with an exception when the id is missing from the source view
    // or has another type.
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectTitle, "field 'tvSelectTitle'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectTitle = null;
    target.rvSelect = null;
  }
}
