/*
 * Fills the batch fragment's @BindView fields. The constructor looks up each view in source by its
 * id and assigns it to the matching field, including the select-all box and both batch buttons.
 * unbind sets the same eight fields back to null and drops the fragment. findRequiredViewAsType
 * throws if a view is missing or has another type, and names the field in its message.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ScheduleBatchFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Once it is null, the binding counts as cleared.
   */
  private ScheduleBatchFragment target;

  @UiThread
  public ScheduleBatchFragment_ViewBinding(ScheduleBatchFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.selectAllCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_select_all, "field 'selectAllCheckBox'", CheckBox.class);
    target.bactControlBtn = Utils.findRequiredViewAsType(source, R.id.batch_control_btn, "field 'bactControlBtn'", TextView.class);
    target.toBatchDoBtn = Utils.findRequiredViewAsType(source, R.id.to_batch_do_btn, "field 'toBatchDoBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleBatchFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.pbLoading = null;
    target.swipeRefreshLayout = null;
    target.selectAllCheckBox = null;
    target.bactControlBtn = null;
    target.toBatchDoBtn = null;
  }
}
