/*
 * Finds MessageFragment's toolbar, title, list, refresh layout and loading bar in the given root
 * view by id and assigns them to its fields. unbind nulls them again. Every lookup is required, so
 * a layout missing one of these ids, or using another view type for it, throws with the field's
 * name in the message.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class MessageFragment_ViewBinding implements Unbinder {

  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle,
        "field 'toolbarTitle'", TextView.class);
    target.rvLicense = Utils.findRequiredViewAsType(source, R.id.rvLicense, "field 'rvLicense'",
        RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
        "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'",
        ProgressBar.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Only one unbind is allowed per binding, and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    // After this runs, the fragment holds no reference to the old list, refresh layout or bar from
    // the destroyed layout.
    target.rvLicense = null;
    target.swipeRefreshLayout = null;
    target.pbLoading = null;
  }
}
