/*
 * Connects PbGtLicFragment's annotated view fields to the views of its inflated layout and
 * releases them again. The constructor resolves each id in source with Butter Knife's
 * findRequiredViewAsType, which fails if a view is absent or of the wrong type; the quoted field
 * name appears in that failure message. unbind clears target first and then nulls every field, so
 * the fragment holds no views afterwards and a second call throws.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbGtLicFragment_ViewBinding implements Unbinder {
  private PbGtLicFragment target;

  @UiThread
  public PbGtLicFragment_ViewBinding(PbGtLicFragment target, View source) {
    // Keeps the fragment so unbind can reach it. unbind treats a null target as bindings already
    // cleared.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLicName = Utils.findRequiredViewAsType(source, R.id.tvLicName, "field 'tvLicName'", TextView.class);
    target.rlLicName = Utils.findRequiredViewAsType(source, R.id.rlLicName, "field 'rlLicName'", RelativeLayout.class);
    target.etLicNo = Utils.findRequiredViewAsType(source, R.id.etLicNo, "field 'etLicNo'", EditText.class);
    target.rlLicNo = Utils.findRequiredViewAsType(source, R.id.rlLicNo, "field 'rlLicNo'", RelativeLayout.class);
    target.etLicAnth = Utils.findRequiredViewAsType(source, R.id.etLicAnth, "field 'etLicAnth'", EditText.class);
    target.tvValFrom = Utils.findRequiredViewAsType(source, R.id.tvValFrom, "field 'tvValFrom'", TextView.class);
    target.rlValFrom = Utils.findRequiredViewAsType(source, R.id.rlValFrom, "field 'rlValFrom'", RelativeLayout.class);
    target.tvValTo = Utils.findRequiredViewAsType(source, R.id.tvValTo, "field 'tvValTo'", TextView.class);
    target.rlValTo = Utils.findRequiredViewAsType(source, R.id.rlValTo, "field 'rlValTo'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rlLicStatus = Utils.findRequiredViewAsType(source, R.id.rlLicStatus, "field 'rlLicStatus'", RelativeLayout.class);
    target.tvLicStatus = Utils.findRequiredViewAsType(source, R.id.tvLicStatus, "field 'tvLicStatus'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbGtLicFragment target = this.target;
    // Guards against unbinding twice: the first call nulls target, so any later call stops here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected once the fragment's view is gone, even while
    // the fragment object lives on.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvLicName = null;
    target.rlLicName = null;
    target.etLicNo = null;
    target.rlLicNo = null;
    target.etLicAnth = null;
    target.tvValFrom = null;
    target.rlValFrom = null;
    target.tvValTo = null;
    target.rlValTo = null;
    target.pbLoading = null;
    target.tvAdd = null;
    target.tvDelete = null;
    target.rlLicStatus = null;
    target.tvLicStatus = null;
    target.etRemark = null;
  }
}
