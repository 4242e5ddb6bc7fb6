/*
 * Connects a CollectionListVC to the views inside an inflated layout and later detaches them. The
 * constructor looks up each required view by id under the source view and stores it, cast to its
 * expected type, in a field of the target. unbind clears those fields and the held target, so each
 * binding can be undone only once.
 */
package com.yc.aic.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.FixedRecyclerView;

public class CollectionListVC_ViewBinding implements Unbinder {
  private CollectionListVC target;

  @UiThread
  public CollectionListVC_ViewBinding(CollectionListVC target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a mismatched layout fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAddItem = Utils.findRequiredViewAsType(source, R.id.ivAddItem, "field 'ivAddItem'", ImageView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rvPerson, "field 'rvPerson'", FixedRecyclerView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tvPlaceHolder, "field 'tvPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListVC target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above rejects any later
    // call.
    this.target = null;

    target.tvTitle = null;
    target.ivAddItem = null;
    target.tvLeftTitle = null;
    target.tvRightTitle = null;
    target.rvPerson = null;
    target.tvPlaceHolder = null;
  }
}
