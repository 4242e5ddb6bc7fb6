/*
 * Attaches a CollectionShareHolderOther1VC to its four text inputs and to the FrameLayout that
 * hosts its nested list, and detaches them on unbind. Each view is looked up by id under source,
 * type-checked and stored on the target. unbind clears every stored field and the target itself.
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

public class CollectionShareHolderOther1VC_ViewBinding implements Unbinder {
  private CollectionShareHolderOther1VC target;

  @UiThread
  public CollectionShareHolderOther1VC_ViewBinding(CollectionShareHolderOther1VC target,
      View source) {
    this.target = target;

    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.etActualTo = Utils.findRequiredViewAsType(source, R.id.etActualTo, "field 'etActualTo'", EditText.class);
    target.etVotePercent = Utils.findRequiredViewAsType(source, R.id.etVotePercent, "field 'etVotePercent'", EditText.class);
    target.etNotTo = Utils.findRequiredViewAsType(source, R.id.etNotTo, "field 'etNotTo'", EditText.class);
    // The container must be present too, since the target attaches its nested list into it right
    // after binding.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionShareHolderOther1VC target = this.target;
    // Calling unbind again throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShouldTo = null;
    target.etActualTo = null;
    target.etVotePercent = null;
    target.etNotTo = null;
    target.flContainer = null;
  }
}
