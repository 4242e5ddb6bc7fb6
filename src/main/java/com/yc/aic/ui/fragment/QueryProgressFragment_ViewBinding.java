/*
 * Binds QueryProgressFragment's nine view fields from the root view passed in and releases them on
 * unbind. Only fields are bound here; the fragment sets its own listeners in initView. A binding
 * serves one fragment and one unbind call.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class QueryProgressFragment_ViewBinding implements Unbinder {
  private QueryProgressFragment target;

  /**
   * Every lookup is required: a missing ID or a view of another class throws, naming the field
   * from the quoted string.
   */
  public QueryProgressFragment_ViewBinding(QueryProgressFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.srlBusinessProgress = Utils.findRequiredViewAsType(source, R.id.srlBusinessProgress, "field 'srlBusinessProgress'", SwipeRefreshLayout.class);
    target.rvBusinessProgress = Utils.findRequiredViewAsType(source, R.id.rvBusinessProgress, "field 'rvBusinessProgress'", RecyclerView.class);
    target.llFirstPrompt = Utils.findRequiredViewAsType(source, R.id.llFirstPrompt, "field 'llFirstPrompt'", LinearLayout.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.llPrompt, "field 'llPrompt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target and then nulling it first means a second unbind finds null and throws, rather
    // than clearing the fields of a fragment it no longer holds.
    QueryProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the destroyed hierarchy
    // while the fragment itself lives on.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etKeyword = null;
    target.ivClear = null;
    target.pbLoading = null;
    target.srlBusinessProgress = null;
    target.rvBusinessProgress = null;
    target.llFirstPrompt = null;
    target.llPrompt = null;
  }
}
