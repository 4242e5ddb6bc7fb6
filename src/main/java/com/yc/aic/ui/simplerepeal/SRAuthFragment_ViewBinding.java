/*
 * Assigns SRAuthFragment's five view fields from its layout by id, and clears them again on
 * unbind.
 */
package com.yc.aic.ui.simplerepeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SRAuthFragment_ViewBinding implements Unbinder {
    private SRAuthFragment target;

    /**
     * source is the root of the inflated layout. Each required lookup fails with an error naming
     * the field if its id is absent or the view has another type.
     */
    @UiThread
    public SRAuthFragment_ViewBinding(SRAuthFragment target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvInvestor = Utils.findRequiredViewAsType(source, R.id.rvInvestor, "field 'rvInvestor'", RecyclerView.class);
        target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SRAuthFragment target = this.target;
        // Throws if unbind was already called, because the target was set to null then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.rvInvestor = null;
        target.btnPrevious = null;
        target.btnNext = null;
    }
}
