/*
 * Connects the fragment's view fields to the views in its inflated layout, and releases them
 * again. The constructor looks up each view by id and assigns it with the matching type. unbind
 * clears the target reference first, then sets every one of those fields back to null. After
 * unbind, the fragment no longer holds references to the destroyed layout. A second unbind on the
 * same instance fails instead of running silently.
 */
package com.yc.aic.ui.individual;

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

public class IndividualEstablishFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run. unbind uses this null as the sign that the bindings are already
     * cleared.
     */
    private IndividualEstablishFragment target;

    @UiThread
    public IndividualEstablishFragment_ViewBinding(IndividualEstablishFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is only used in that error message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etEtpsName = Utils.findRequiredViewAsType(source, R.id.etEtpsName, "field 'etEtpsName'", EditText.class);
        target.rlEtpsName = Utils.findRequiredViewAsType(source, R.id.rlEtpsName, "field 'rlEtpsName'", RelativeLayout.class);
        target.etCptl = Utils.findRequiredViewAsType(source, R.id.etCptl, "field 'etCptl'", EditText.class);
        target.rlCptl = Utils.findRequiredViewAsType(source, R.id.rlCptl, "field 'rlCptl'", RelativeLayout.class);
        target.tvForm = Utils.findRequiredViewAsType(source, R.id.tvForm, "field 'tvForm'", TextView.class);
        target.rlForm = Utils.findRequiredViewAsType(source, R.id.rlForm, "field 'rlForm'", RelativeLayout.class);
        target.etPersonName = Utils.findRequiredViewAsType(source, R.id.etPersonName, "field 'etPersonName'", EditText.class);
        target.rlPersonName = Utils.findRequiredViewAsType(source, R.id.rlPersonName, "field 'rlPersonName'", RelativeLayout.class);
        target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
        target.rlCetfId = Utils.findRequiredViewAsType(source, R.id.rlCetfId, "field 'rlCetfId'", RelativeLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
        target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.tvTrdScopeTitle = Utils.findRequiredViewAsType(source, R.id.tvTrdScopeTitle, "field 'tvTrdScopeTitle'", TextView.class);
        target.tvTrdScope = Utils.findRequiredViewAsType(source, R.id.tvTrdScope, "field 'tvTrdScope'", TextView.class);
        target.rlTrdScope = Utils.findRequiredViewAsType(source, R.id.rlTrdScope, "field 'rlTrdScope'", RelativeLayout.class);
        target.etTrdScope = Utils.findRequiredViewAsType(source, R.id.etTrdScope, "field 'etTrdScope'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualEstablishFragment target = this.target;
        // A repeated call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the fragment's hold on views that belong to a destroyed
        // layout.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.etEtpsName = null;
        target.rlEtpsName = null;
        target.etCptl = null;
        target.rlCptl = null;
        target.tvForm = null;
        target.rlForm = null;
        target.etPersonName = null;
        target.rlPersonName = null;
        target.etCetfId = null;
        target.rlCetfId = null;
        target.etPhone = null;
        target.rlPhone = null;
        target.tvLocationTitle = null;
        target.etAddress = null;
        target.tvTrdScopeTitle = null;
        target.tvTrdScope = null;
        target.rlTrdScope = null;
        target.etTrdScope = null;
        target.tvNext = null;
        target.pbLoading = null;
    }
}
