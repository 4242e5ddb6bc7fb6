/*
 * Connects ChangePersonalInfoFragment's view fields to the inflated layout. The constructor finds
 * each view by id and casts it, and unbind drops the same fields so the fragment no longer
 * references the views. findRequiredViewAsType fails at bind time if the layout lacks an id or
 * holds another view type there.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangePersonalInfoFragment_ViewBinding implements Unbinder {
  private ChangePersonalInfoFragment target;

  public ChangePersonalInfoFragment_ViewBinding(ChangePersonalInfoFragment target,
      View source) {
    // target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // Each of the fragment's nine view fields is assigned here, so the click handlers in initView
    // find them set.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tvBegin, "field 'tvBegin'", TextView.class);
    target.rlBegin = Utils.findRequiredViewAsType(source, R.id.rlBegin, "field 'rlBegin'", RelativeLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rlEnd, "field 'rlEnd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangePersonalInfoFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.tvOk = null;
    target.pbLoading = null;
    target.tvBegin = null;
    target.rlBegin = null;
    target.tvEnd = null;
    target.rlEnd = null;
  }
}
