/*
 * Ties the six view fields of CollectionSupervisorVC to views found by id in a source view, and
 * sets them back to null on unbind. Five fields are EditText boxes and one is the FrameLayout that
 * hosts the child list. The target reference is kept only until the first unbind.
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

public class CollectionSupervisorVC_ViewBinding implements Unbinder {
  private CollectionSupervisorVC target;

  @UiThread
  public CollectionSupervisorVC_ViewBinding(CollectionSupervisorVC target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type. The fields are then not usable by the target.
    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.etActualTo = Utils.findRequiredViewAsType(source, R.id.etActualTo, "field 'etActualTo'", EditText.class);
    target.etVotePercent = Utils.findRequiredViewAsType(source, R.id.etVotePercent, "field 'etVotePercent'", EditText.class);
    target.etNotTo = Utils.findRequiredViewAsType(source, R.id.etNotTo, "field 'etNotTo'", EditText.class);
    target.etSupervisorChairmanPercent = Utils.findRequiredViewAsType(source, R.id.etSupervisorChairmanPercent, "field 'etSupervisorChairmanPercent'", EditText.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionSupervisorVC target = this.target;
    // After the first unbind, target is null, so any repeated call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShouldTo = null;
    target.etActualTo = null;
    target.etVotePercent = null;
    target.etNotTo = null;
    target.etSupervisorChairmanPercent = null;
    target.flContainer = null;
  }
}
