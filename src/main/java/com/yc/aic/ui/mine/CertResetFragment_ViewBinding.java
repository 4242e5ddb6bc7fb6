/*
 * Binds the eight views of the certificate reset layout into the fragment's fields and clears them
 * on unbind. The root passed in has to contain every id looked up, or construction throws.
 */
package com.yc.aic.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CertResetFragment_ViewBinding implements Unbinder {
    private CertResetFragment target;

    public CertResetFragment_ViewBinding(CertResetFragment target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tvIdCardNumber, "field 'tvIdCardNumber'", TextView.class);
        // The PIN field is bound from the layout id tvPIN, not from an id matching the field name,
        // so that id has to stay in the layout.
        target.etPIN = Utils.findRequiredViewAsType(source, R.id.tvPIN, "field 'etPIN'", EditText.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CertResetFragment target = this.target;
        // Throws on a repeated unbind, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the fragment no longer refers to the views.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvIdCardNumber = null;
        target.etPIN = null;
        target.tvDownload = null;
        target.pbLoading = null;
    }
}
