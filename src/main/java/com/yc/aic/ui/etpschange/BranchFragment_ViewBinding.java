/*
 * Binds the add-more label and the branch list from the layout onto the fragment, failing at once
 * if either id is missing. unbind releases both fields once and throws if called again.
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

public class BranchFragment_ViewBinding implements Unbinder {
  private BranchFragment target;

  @UiThread
  public BranchFragment_ViewBinding(BranchFragment target, View source) {
    this.target = target;

    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tvAddMore, "field 'tvAddMore'", TextView.class);
    target.rvBranch = Utils.findRequiredViewAsType(source, R.id.rvBranch, "field 'rvBranch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchFragment target = this.target;
    // A repeated unbind hits this check, because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddMore = null;
    target.rvBranch = null;
  }
}
