/*
 * Binds the six views that OtherOperatorListFragment marks with @BindView. Each id is looked up in
 * the source view at construction, and unbind sets the fields back to null.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class OtherOperatorListFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run. A second unbind then throws IllegalStateException instead of
     * touching the fragment.
     */
    private OtherOperatorListFragment target;

    @UiThread
    public OtherOperatorListFragment_ViewBinding(OtherOperatorListFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or has another view type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.rvPbGeLic = Utils.findRequiredViewAsType(source, R.id.rvPbGeLic, "field 'rvPbGeLic'", RecyclerView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherOperatorListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.ivAdd = null;
        target.rvPbGeLic = null;
        target.tvNext = null;
        target.tvPop = null;
    }
}
