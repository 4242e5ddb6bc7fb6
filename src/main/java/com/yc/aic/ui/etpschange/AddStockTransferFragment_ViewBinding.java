/*
 * Binds the twelve views of AddStockTransferFragment's layout to its fields, and clears them on
 * unbind. Each view is looked up by resource id in the given root and checked against the field's
 * type. Butter Knife throws, naming the quoted field, if an id is missing or has the wrong type.
 * unbind() runs once per instance and then nulls each field.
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

public class AddStockTransferFragment_ViewBinding implements Unbinder {
    private AddStockTransferFragment target;

    @UiThread
    public AddStockTransferFragment_ViewBinding(AddStockTransferFragment target, View source) {
        // The target is kept only so that unbind() can null these same fields later.
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvStockFrom = Utils.findRequiredViewAsType(source, R.id.tvStockFrom, "field 'tvStockFrom'", TextView.class);
        target.rlStockFrom = Utils.findRequiredViewAsType(source, R.id.rlStockFrom, "field 'rlStockFrom'", RelativeLayout.class);
        target.tvStockFromCard = Utils.findRequiredViewAsType(source, R.id.tvStockFromCard, "field 'tvStockFromCard'", TextView.class);
        target.tvStockTo = Utils.findRequiredViewAsType(source, R.id.tvStockTo, "field 'tvStockTo'", TextView.class);
        target.rlStockTo = Utils.findRequiredViewAsType(source, R.id.rlStockTo, "field 'rlStockTo'", RelativeLayout.class);
        target.tvStockToCard = Utils.findRequiredViewAsType(source, R.id.tvStockToCard, "field 'tvStockToCard'", TextView.class);
        target.etStockNum = Utils.findRequiredViewAsType(source, R.id.etStockNum, "field 'etStockNum'", EditText.class);
        target.etTransferActlAmount = Utils.findRequiredViewAsType(source, R.id.etTransferActlAmount, "field 'etTransferActlAmount'", EditText.class);
        target.etBuyStockNum = Utils.findRequiredViewAsType(source, R.id.etBuyStockNum, "field 'etBuyStockNum'", EditText.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddStockTransferFragment target = this.target;
        // A second unbind() finds the target already null and throws instead of acting twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding lets go of the fragment before clearing the fields, which it reaches through
        // the local copy.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvStockFrom = null;
        target.rlStockFrom = null;
        target.tvStockFromCard = null;
        target.tvStockTo = null;
        target.rlStockTo = null;
        target.tvStockToCard = null;
        target.etStockNum = null;
        target.etTransferActlAmount = null;
        target.etBuyStockNum = null;
        target.tvSure = null;
    }
}
