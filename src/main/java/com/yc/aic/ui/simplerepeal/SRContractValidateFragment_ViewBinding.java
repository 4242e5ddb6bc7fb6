/*
 * Connects each of the twelve annotated view fields of SRContractValidateFragment to its view in
 * the inflated layout, and disconnects them again. The constructor looks up every id in source and
 * writes the view into the matching field. unbind sets those same fields back to null. Each
 * instance is good for one bind and one unbind; after unbind its target reference is gone, so
 * calling unbind a second time throws.
 */
package com.yc.aic.ui.simplerepeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SRContractValidateFragment_ViewBinding implements Unbinder {
    /**
     * Refers to the fragment only between construction and unbind; null afterwards.
     */
    private SRContractValidateFragment target;

    @UiThread
    public SRContractValidateFragment_ViewBinding(SRContractValidateFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception that uses the quoted field description when the id
        // is missing from source or the view is not of the given class. So the layout must contain
        // all twelve ids.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", Button.class);
        target.etUniformSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.etUniformSocialCreditCode, "field 'etUniformSocialCreditCode'", EditText.class);
        target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.etIdCardNumber, "field 'etIdCardNumber'", EditText.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
        target.etContractName = Utils.findRequiredViewAsType(source, R.id.etContractName, "field 'etContractName'", EditText.class);
        target.etContractPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etContractPhoneNumber, "field 'etContractPhoneNumber'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SRContractValidateFragment target = this.target;
        // Guards against a second unbind, which would otherwise run on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer refers to the fragment.
        this.target = null;

        // After this, any use of these fields in the fragment finds null instead of a view from
        // the old layout.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvVerifyCode = null;
        target.tvNext = null;
        target.query = null;
        target.etUniformSocialCreditCode = null;
        target.etIdCardNumber = null;
        target.etCompanyName = null;
        target.etContractName = null;
        target.etContractPhoneNumber = null;
        target.etVerifyCode = null;
        target.pbLoading = null;
    }
}
