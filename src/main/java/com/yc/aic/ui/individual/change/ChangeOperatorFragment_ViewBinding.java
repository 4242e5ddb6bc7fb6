/*
 * Connects ChangeOperatorFragment's view fields to a layout and later disconnects them. The
 * constructor looks up each view by id inside the given root view and assigns it to the matching
 * field on the fragment. unbind drops the fragment reference and sets every view field to null.
 * The constructor must run before unbind, and unbind throws if it is called a second time.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangeOperatorFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It becomes null in unbind, which is how a repeat call is detected.
     */
    private ChangeOperatorFragment target;

    /**
     * Meant for the UI thread. Every one of the 32 lookups is required, so the layout passed as
     * source must contain each id with a view of the stated class, or binding fails on that field.
     * The quoted field description is passed along so that such a failure names the field
     * concerned.
     */
    @UiThread
    public ChangeOperatorFragment_ViewBinding(ChangeOperatorFragment target, View source) {
        this.target = target;

        // The field names and ids here must match the @BindView declarations on the fragment.
        // Adding, removing or renaming one there needs the same change in this constructor and in
        // unbind.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.rlSex = Utils.findRequiredViewAsType(source, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
        target.ivTimePicker = Utils.findRequiredViewAsType(source, R.id.ivTimePicker, "field 'ivTimePicker'", ImageView.class);
        target.tvNatDate = Utils.findRequiredViewAsType(source, R.id.tvNatDate, "field 'tvNatDate'", TextView.class);
        target.rlNatDate = Utils.findRequiredViewAsType(source, R.id.rlNatDate, "field 'rlNatDate'", RelativeLayout.class);
        target.tvLitEdeg = Utils.findRequiredViewAsType(source, R.id.tvLitEdeg, "field 'tvLitEdeg'", TextView.class);
        target.rlLitEdeg = Utils.findRequiredViewAsType(source, R.id.rlLitEdeg, "field 'rlLitEdeg'", RelativeLayout.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
        target.rlNation = Utils.findRequiredViewAsType(source, R.id.rlNation, "field 'rlNation'", RelativeLayout.class);
        target.etDom = Utils.findRequiredViewAsType(source, R.id.etDom, "field 'etDom'", EditText.class);
        target.rlDom = Utils.findRequiredViewAsType(source, R.id.rlDom, "field 'rlDom'", RelativeLayout.class);
        target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.etPostalCode, "field 'etPostalCode'", EditText.class);
        target.rlPostalCode = Utils.findRequiredViewAsType(source, R.id.rlPostalCode, "field 'rlPostalCode'", RelativeLayout.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
        target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
        target.etMobTel = Utils.findRequiredViewAsType(source, R.id.etMobTel, "field 'etMobTel'", EditText.class);
        target.rlMobTel = Utils.findRequiredViewAsType(source, R.id.rlMobTel, "field 'rlMobTel'", RelativeLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
        target.tvPolstand = Utils.findRequiredViewAsType(source, R.id.tvPolstand, "field 'tvPolstand'", TextView.class);
        target.rlPolstand = Utils.findRequiredViewAsType(source, R.id.rlPolstand, "field 'rlPolstand'", RelativeLayout.class);
        target.etCerNo = Utils.findRequiredViewAsType(source, R.id.etCerNo, "field 'etCerNo'", EditText.class);
        target.rlCerNo = Utils.findRequiredViewAsType(source, R.id.rlCerNo, "field 'rlCerNo'", RelativeLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
        target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
        target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rlPosition, "field 'rlPosition'", RelativeLayout.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.rlPersonType = Utils.findRequiredViewAsType(source, R.id.rlPersonType, "field 'rlPersonType'", RelativeLayout.class);
        target.tvPersonType = Utils.findRequiredViewAsType(source, R.id.tvPersonType, "field 'tvPersonType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and cleared before the views are nulled. A second call
        // therefore finds null and throws, instead of clearing the fields twice.
        ChangeOperatorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from keeping references to views that are gone.
        // Any fragment code that reads these fields after unbind will see null, including the
        // listeners set up in initView.
        target.etName = null;
        target.rlName = null;
        target.tvSex = null;
        target.rlSex = null;
        target.ivTimePicker = null;
        target.tvNatDate = null;
        target.rlNatDate = null;
        target.tvLitEdeg = null;
        target.rlLitEdeg = null;
        target.tvNation = null;
        target.rlNation = null;
        target.etDom = null;
        target.rlDom = null;
        target.etPostalCode = null;
        target.rlPostalCode = null;
        target.etTel = null;
        target.rlTel = null;
        target.etMobTel = null;
        target.rlMobTel = null;
        target.etEmail = null;
        target.rlEmail = null;
        target.tvPolstand = null;
        target.rlPolstand = null;
        target.etCerNo = null;
        target.rlCerNo = null;
        target.pbLoading = null;
        target.rlCetfType = null;
        target.tvCetfType = null;
        target.rlPosition = null;
        target.tvPosition = null;
        target.rlPersonType = null;
        target.tvPersonType = null;
    }
}
