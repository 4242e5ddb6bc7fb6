/*
 * Binds the views of an AddStockFragment's layout to the fragment's fields, and clears them again
 * when asked. The constructor looks up each view by its resource id in the given root view and
 * casts it to the field's type. Butter Knife's findRequiredViewAsType throws if an id is missing
 * or has another type, and the quoted field description appears in that error. unbind() can run
 * only once per instance: it drops the target reference first and then sets every bound field back
 * to null.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.FixedRecyclerView;

public class AddStockFragment_ViewBinding implements Unbinder {
    private AddStockFragment target;

    @UiThread
    public AddStockFragment_ViewBinding(AddStockFragment target, View source) {
        // The target is kept so that unbind() can later null out the same fields that this
        // constructor fills.
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlEntityTypeGb = Utils.findRequiredViewAsType(source, R.id.rlEntityTypeGb, "field 'rlEntityTypeGb'", RelativeLayout.class);
        target.tvEntityTypeGb = Utils.findRequiredViewAsType(source, R.id.tvEntityTypeGb, "field 'tvEntityTypeGb'", TextView.class);
        target.etInvtName = Utils.findRequiredViewAsType(source, R.id.etInvtName, "field 'etInvtName'", EditText.class);
        target.tvLicType = Utils.findRequiredViewAsType(source, R.id.tvLicType, "field 'tvLicType'", TextView.class);
        target.rlLicType = Utils.findRequiredViewAsType(source, R.id.rlLicType, "field 'rlLicType'", RelativeLayout.class);
        target.etLicNo = Utils.findRequiredViewAsType(source, R.id.etLicNo, "field 'etLicNo'", EditText.class);
        target.etAccreditName = Utils.findRequiredViewAsType(source, R.id.etAccreditName, "field 'etAccreditName'", EditText.class);
        target.etAccreditNumber = Utils.findRequiredViewAsType(source, R.id.etAccreditNumber, "field 'etAccreditNumber'", EditText.class);
        target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
        target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
        target.rlCetfId = Utils.findRequiredViewAsType(source, R.id.rlCetfId, "field 'rlCetfId'", RelativeLayout.class);
        target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
        target.rlLicNo = Utils.findRequiredViewAsType(source, R.id.rlLicNo, "field 'rlLicNo'", RelativeLayout.class);
        target.rlAccreditName = Utils.findRequiredViewAsType(source, R.id.rlAccreditName, "field 'rlAccreditName'", RelativeLayout.class);
        target.rlAccreditNumber = Utils.findRequiredViewAsType(source, R.id.rlAccreditNumber, "field 'rlAccreditNumber'", RelativeLayout.class);
        target.ivAddActlItem = Utils.findRequiredViewAsType(source, R.id.ivAddActlItem, "field 'ivAddActlItem'", ImageView.class);
        target.ivAddCptlItem = Utils.findRequiredViewAsType(source, R.id.ivAddCptlItem, "field 'ivAddCptlItem'", ImageView.class);
        // rvCptlInvt and rvActvInvt are bound as the project's FixedRecyclerView, so the layout
        // must declare that exact class for these ids. A plain RecyclerView would fail the type
        // check.
        target.rvCptlInvt = Utils.findRequiredViewAsType(source, R.id.rvCptlInvt, "field 'rvCptlInvt'", FixedRecyclerView.class);
        target.tvCptl = Utils.findRequiredViewAsType(source, R.id.tvCptl, "field 'tvCptl'", TextView.class);
        target.rvActvInvt = Utils.findRequiredViewAsType(source, R.id.rvActvInvt, "field 'rvActvInvt'", FixedRecyclerView.class);
        target.tvActl = Utils.findRequiredViewAsType(source, R.id.tvActl, "field 'tvActl'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddStockFragment target = this.target;
        // A null target means unbind() has already run, so a second call fails fast instead of
        // silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer holds the fragment
        // even though the nulling below touches it through the local copy.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.rlEntityTypeGb = null;
        target.tvEntityTypeGb = null;
        target.etInvtName = null;
        target.tvLicType = null;
        target.rlLicType = null;
        target.etLicNo = null;
        target.etAccreditName = null;
        target.etAccreditNumber = null;
        target.rlCetfType = null;
        target.tvCetfType = null;
        target.rlCetfId = null;
        target.etCetfId = null;
        target.rlLicNo = null;
        target.rlAccreditName = null;
        target.rlAccreditNumber = null;
        target.ivAddActlItem = null;
        target.ivAddCptlItem = null;
        target.rvCptlInvt = null;
        target.tvCptl = null;
        target.rvActvInvt = null;
        target.tvActl = null;
        target.tvOk = null;
    }
}
