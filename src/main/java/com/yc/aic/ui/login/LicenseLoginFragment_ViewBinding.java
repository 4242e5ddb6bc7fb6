/*
 * Binds LicenseLoginFragment's progress bar and QR image view to views looked up by id in the
 * inflated layout, and releases them on unbind.
 */
package com.yc.aic.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class LicenseLoginFragment_ViewBinding implements Unbinder {
    private LicenseLoginFragment target;

    public LicenseLoginFragment_ViewBinding(LicenseLoginFragment target, View source) {
        this.target = target;

        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        LicenseLoginFragment target = this.target;
        // unbind works only once: target is cleared first, so a second call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoading = null;
        target.ivQrCode = null;
    }
}
