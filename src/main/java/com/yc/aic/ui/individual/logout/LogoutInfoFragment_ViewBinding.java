/*
 * Connects each of the fifteen @BindView fields of LogoutInfoFragment to its view in a root view
 * and clears them again. The constructor fills every field from source by id. unbind nulls each
 * field and releases the fragment. It can be called only once per binding.
 */
package com.yc.aic.ui.individual.logout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class LogoutInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private LogoutInfoFragment target;

    @UiThread
    public LogoutInfoFragment_ViewBinding(LogoutInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name appears in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.rlReason = Utils.findRequiredViewAsType(source, R.id.rlReason, "field 'rlReason'", RelativeLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.rbNoForTax = Utils.findRequiredViewAsType(source, R.id.rbNoForTax, "field 'rbNoForTax'", AppCompatRadioButton.class);
        target.rbYesForTax = Utils.findRequiredViewAsType(source, R.id.rbYesForTax, "field 'rbYesForTax'", AppCompatRadioButton.class);
        target.rgTax = Utils.findRequiredViewAsType(source, R.id.rgTax, "field 'rgTax'", RadioGroup.class);
        target.rlTaxNo = Utils.findRequiredViewAsType(source, R.id.rlTaxNo, "field 'rlTaxNo'", RelativeLayout.class);
        target.etTaxNo = Utils.findRequiredViewAsType(source, R.id.etTaxNo, "field 'etTaxNo'", EditText.class);
        target.rlOrganization = Utils.findRequiredViewAsType(source, R.id.rlOrganization, "field 'rlOrganization'", RelativeLayout.class);
        target.etOrganization = Utils.findRequiredViewAsType(source, R.id.etOrganization, "field 'etOrganization'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoutInfoFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the binding no longer keeps the fragment alive.
        this.target = null;

        // Clearing each view field lets the detached views be garbage collected while the fragment
        // lives on.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.rlReason = null;
        target.tvReason = null;
        target.rbNoForTax = null;
        target.rbYesForTax = null;
        target.rgTax = null;
        target.rlTaxNo = null;
        target.etTaxNo = null;
        target.rlOrganization = null;
        target.etOrganization = null;
        target.tvNext = null;
        target.etRemark = null;
        target.tvCetfType = null;
        target.tvName = null;
    }
}
