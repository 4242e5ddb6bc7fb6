/*
 * Binds a CollectionShareHolderOther2VC to the six EditText inputs and the FrameLayout in its
 * inflated layout, and releases them on unbind. Views are found by id under source and cast to
 * each field's declared type; a missing view or one of another type fails with the field name.
 * unbind first checks that the binding is still live, then nulls the target reference and every
 * field it set.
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

public class CollectionShareHolderOther2VC_ViewBinding implements Unbinder {
  private CollectionShareHolderOther2VC target;

  @UiThread
  public CollectionShareHolderOther2VC_ViewBinding(CollectionShareHolderOther2VC target,
      View source) {
    this.target = target;

    target.etChairmanAppoint = Utils.findRequiredViewAsType(source, R.id.etChairmanAppoint, "field 'etChairmanAppoint'", EditText.class);
    target.etChairmanAppointed = Utils.findRequiredViewAsType(source, R.id.etChairmanAppointed, "field 'etChairmanAppointed'", EditText.class);
    target.etDeputyChairmanAppoint = Utils.findRequiredViewAsType(source, R.id.etDeputyChairmanAppoint, "field 'etDeputyChairmanAppoint'", EditText.class);
    target.etDeputyChairmanAppointed = Utils.findRequiredViewAsType(source, R.id.etDeputyChairmanAppointed, "field 'etDeputyChairmanAppointed'", EditText.class);
    target.etExecDirectorAppoint = Utils.findRequiredViewAsType(source, R.id.etExecDirectorAppoint, "field 'etExecDirectorAppoint'", EditText.class);
    target.etExecDirectorAppointed = Utils.findRequiredViewAsType(source, R.id.etExecDirectorAppointed, "field 'etExecDirectorAppointed'", EditText.class);
    // The container is looked up like the inputs; the target attaches its nested list to it right
    // after binding, so this lookup has to succeed.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionShareHolderOther2VC target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to these views once the binding ends.
    target.etChairmanAppoint = null;
    target.etChairmanAppointed = null;
    target.etDeputyChairmanAppoint = null;
    target.etDeputyChairmanAppointed = null;
    target.etExecDirectorAppoint = null;
    target.etExecDirectorAppointed = null;
    target.flContainer = null;
  }
}
