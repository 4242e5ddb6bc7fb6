/*
 * Looks up the fragment's toolbar, title text and reset button in the inflated view by id.
 * findRequiredViewAsType fails if one is absent or is of another type. unbind nulls the same three
 * fields and may run only once.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CertManageFragment_ViewBinding implements Unbinder {
  private CertManageFragment target;

  public CertManageFragment_ViewBinding(CertManageFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.resetCertBtn = Utils.findRequiredViewAsType(source, R.id.reset_cert_btn, "field 'resetCertBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CertManageFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.resetCertBtn = null;
  }
}
