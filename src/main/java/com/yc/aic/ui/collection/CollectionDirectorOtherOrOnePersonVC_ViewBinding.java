/*
 * Connects CollectionDirectorOtherOrOnePersonVC to its layout in the same way as the other binding
 * class: the constructor resolves its seven text boxes and the flContainer frame by id from
 * source, and unbind clears them all.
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

public class CollectionDirectorOtherOrOnePersonVC_ViewBinding implements Unbinder {
  private CollectionDirectorOtherOrOnePersonVC target;

  @UiThread
  public CollectionDirectorOtherOrOnePersonVC_ViewBinding(CollectionDirectorOtherOrOnePersonVC target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view aborts with an error
    // naming that field, leaving the later fields unset.
    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.etActualTo = Utils.findRequiredViewAsType(source, R.id.etActualTo, "field 'etActualTo'", EditText.class);
    target.etVotePercent = Utils.findRequiredViewAsType(source, R.id.etVotePercent, "field 'etVotePercent'", EditText.class);
    target.etNotTo = Utils.findRequiredViewAsType(source, R.id.etNotTo, "field 'etNotTo'", EditText.class);
    target.etChairmanPercent = Utils.findRequiredViewAsType(source, R.id.etChairmanPercent, "field 'etChairmanPercent'", EditText.class);
    target.etDeputyChairmanPercent = Utils.findRequiredViewAsType(source, R.id.etDeputyChairmanPercent, "field 'etDeputyChairmanPercent'", EditText.class);
    target.etManagerPercent = Utils.findRequiredViewAsType(source, R.id.etManagerPercent, "field 'etManagerPercent'", EditText.class);
    // flContainer must be present because onCreatedView attaches the nested person list to it
    // right after binding.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDirectorOtherOrOnePersonVC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check instead
    // of running again.
    this.target = null;

    target.etShouldTo = null;
    target.etActualTo = null;
    target.etVotePercent = null;
    target.etNotTo = null;
    target.etChairmanPercent = null;
    target.etDeputyChairmanPercent = null;
    target.etManagerPercent = null;
    target.flContainer = null;
  }
}
