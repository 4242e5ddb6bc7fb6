/*
 * Butter Knife binding for AddClearFragment: the constructor finds each view by id in the inflated
 * layout and stores it in the fragment's matching field, and unbind() clears those fields together
 * with its reference to the fragment.
 */
package com.yc.aic.ui.etpschange;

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

public class AddClearFragment_ViewBinding implements Unbinder {

    private AddClearFragment target;

    @UiThread
    public AddClearFragment_ViewBinding(AddClearFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, and the quoted field name is used in that error message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPersonName = Utils.findRequiredViewAsType(source, R.id.etPersonName, "field 'etPersonName'", EditText.class);
        target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
        target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
        target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
        target.tvClearTitle = Utils.findRequiredViewAsType(source, R.id.tvClearTitle, "field 'tvClearTitle'", TextView.class);
        target.rlClearTitle = Utils.findRequiredViewAsType(source, R.id.rlClearTitle, "field 'rlClearTitle'", RelativeLayout.class);
        target.etTelePhone = Utils.findRequiredViewAsType(source, R.id.etTelePhone, "field 'etTelePhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddClearFragment target = this.target;
        // Once the bindings are cleared, a second unbind() throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the fragment.
        this.target = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.etPersonName = null;
        target.tvCetfType = null;
        target.rlCetfType = null;
        target.etCetfId = null;
        target.tvClearTitle = null;
        target.rlClearTitle = null;
        target.etTelePhone = null;
        target.etAddress = null;
        target.tvOk = null;

    }
}
