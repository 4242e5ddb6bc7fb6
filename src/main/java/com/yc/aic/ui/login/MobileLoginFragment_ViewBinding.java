/*
 * Finds the seven views of the mobile login layout inside the given root and assigns them to the
 * fragment's fields, clearing them again on unbind. This binding has only the constructor that
 * takes an explicit root, so the caller passes the inflated layout.
 */
package com.yc.aic.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class MobileLoginFragment_ViewBinding implements Unbinder {
    private MobileLoginFragment target;

    public MobileLoginFragment_ViewBinding(MobileLoginFragment target, View source) {
        this.target = target;

        // Every lookup throws, naming the field, if the id is absent or the view has another type.
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        target.tvOpenMiniProgram = Utils.findRequiredViewAsType(source, R.id.tvOpenMiniProgram, "field 'tvOpenMiniProgram'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MobileLoginFragment target = this.target;
        // A second unbind is rejected because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing these references means the fragment no longer holds the views.
        target.tvLogin = null;
        target.tvForgotPassword = null;
        target.etPhoneNum = null;
        target.etPassword = null;
        target.tvRegister = null;
        target.tvOpenMiniProgram = null;
        target.pbLoading = null;
    }
}
