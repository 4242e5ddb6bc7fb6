/*
 * Butter Knife binding for RepealAuthDetailFragment. The constructor looks up each annotated view
 * by id in the given root view and assigns it to the matching field, which initView later reads.
 * unbind() clears those fields and may run only once per binding.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class RepealAuthDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks that the bindings are already cleared.
   */
  private RepealAuthDetailFragment target;

  @UiThread
  public RepealAuthDetailFragment_ViewBinding(RepealAuthDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etEtpsName = Utils.findRequiredViewAsType(source, R.id.etEtpsName, "field 'etEtpsName'", EditText.class);
    target.etAccreditName = Utils.findRequiredViewAsType(source, R.id.etAccreditName, "field 'etAccreditName'", EditText.class);
    target.rlAccreditName = Utils.findRequiredViewAsType(source, R.id.rlAccreditName, "field 'rlAccreditName'", RelativeLayout.class);
    target.etAccreditNumber = Utils.findRequiredViewAsType(source, R.id.etAccreditNumber, "field 'etAccreditNumber'", EditText.class);
    target.rlAccreditNumber = Utils.findRequiredViewAsType(source, R.id.rlAccreditNumber, "field 'rlAccreditNumber'", RelativeLayout.class);
    target.etAccreditPhone = Utils.findRequiredViewAsType(source, R.id.etAccreditPhone, "field 'etAccreditPhone'", EditText.class);
    target.rlAccreditPhone = Utils.findRequiredViewAsType(source, R.id.rlAccreditPhone, "field 'rlAccreditPhone'", RelativeLayout.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealAuthDetailFragment target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above also catches a
    // repeat call.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etEtpsName = null;
    target.etAccreditName = null;
    target.rlAccreditName = null;
    target.etAccreditNumber = null;
    target.rlAccreditNumber = null;
    target.etAccreditPhone = null;
    target.rlAccreditPhone = null;
    target.tvOk = null;
  }
}
