/*
 * Connects CollectionDirectorStateOwnedVC to its layout: the constructor resolves five text boxes
 * and the flContainer frame by id from source, and unbind clears them so the controller drops the
 * views.
 */
package com.yc.aic.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CollectionDirectorStateOwnedVC_ViewBinding implements Unbinder {
  private CollectionDirectorStateOwnedVC target;

  @UiThread
  public CollectionDirectorStateOwnedVC_ViewBinding(CollectionDirectorStateOwnedVC target,
      View source) {
    this.target = target;

    // The first missing or mistyped view aborts the constructor with an error naming that field,
    // leaving the later fields unset.
    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.etActualTo = Utils.findRequiredViewAsType(source, R.id.etActualTo, "field 'etActualTo'", EditText.class);
    target.etVotePercent = Utils.findRequiredViewAsType(source, R.id.etVotePercent, "field 'etVotePercent'", EditText.class);
    target.etNotTo = Utils.findRequiredViewAsType(source, R.id.etNotTo, "field 'etNotTo'", EditText.class);
    target.etManagerPercent = Utils.findRequiredViewAsType(source, R.id.etManagerPercent, "field 'etManagerPercent'", EditText.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDirectorStateOwnedVC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.etShouldTo = null;
    target.etActualTo = null;
    target.etVotePercent = null;
    target.etNotTo = null;
    target.etManagerPercent = null;
    target.flContainer = null;
  }
}
