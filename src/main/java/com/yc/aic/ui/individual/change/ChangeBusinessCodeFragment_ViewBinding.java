/*
 * Binds the eight views that ChangeBusinessCodeFragment marks with @BindView by looking each id up
 * in the inflated view, and clears them again in unbind. Every lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is absent or its view has another type; the
 * quoted field name is used in that failure message.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangeBusinessCodeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks bindings as cleared.
     */
    private ChangeBusinessCodeFragment target;

    @UiThread
    public ChangeBusinessCodeFragment_ViewBinding(ChangeBusinessCodeFragment target, View source) {
        this.target = target;

        target.tvEtpsClass = Utils.findRequiredViewAsType(source, R.id.tvEtpsClass, "field 'tvEtpsClass'", TextView.class);
        target.tvIndustryPhy = Utils.findRequiredViewAsType(source, R.id.tvIndustryPhy, "field 'tvIndustryPhy'", TextView.class);
        target.tvIndustryCode = Utils.findRequiredViewAsType(source, R.id.tvIndustryCode, "field 'tvIndustryCode'", TextView.class);
        target.tvTrdScope = Utils.findRequiredViewAsType(source, R.id.tvTrdScope, "field 'tvTrdScope'", TextView.class);
        target.rlEtpsClass = Utils.findRequiredViewAsType(source, R.id.rlEtpsClass, "field 'rlEtpsClass'", RelativeLayout.class);
        target.rlIndustryPhy = Utils.findRequiredViewAsType(source, R.id.rlIndustryPhy, "field 'rlIndustryPhy'", RelativeLayout.class);
        target.rlIndustryCode = Utils.findRequiredViewAsType(source, R.id.rlIndustryCode, "field 'rlIndustryCode'", RelativeLayout.class);
        target.rlTrdScope = Utils.findRequiredViewAsType(source, R.id.rlTrdScope, "field 'rlTrdScope'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeBusinessCodeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the fragment's hold on the views, so any use after unbind
        // meets null.
        target.tvEtpsClass = null;
        target.tvIndustryPhy = null;
        target.tvIndustryCode = null;
        target.tvTrdScope = null;
        target.rlEtpsClass = null;
        target.rlIndustryPhy = null;
        target.rlIndustryCode = null;
        target.rlTrdScope = null;
    }
}
