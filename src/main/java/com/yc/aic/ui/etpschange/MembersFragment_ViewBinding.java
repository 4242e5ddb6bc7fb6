/*
 * Binds the add button and member list views of MembersFragment from its layout and clears them in
 * unbind, which throws if called a second time.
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

public class MembersFragment_ViewBinding implements Unbinder {
  private MembersFragment target;

  @UiThread
  public MembersFragment_ViewBinding(MembersFragment target, View source) {
    this.target = target;

    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tvAddMore, "field 'tvAddMore'", TextView.class);
    // Both lookups fail if the layout lacks the id or the view has a different type.
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'rvMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddMore = null;
    target.rvMembers = null;
  }
}
