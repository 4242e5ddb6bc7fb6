/*
 * Connects the fragment's view fields to its inflated layout. The constructor looks up each id
 * under source and stores the typed view in the matching field, and unbind later sets those same
 * fields back to null so the fragment no longer holds the views.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PlaceChangeFragment_ViewBinding implements Unbinder {
    private PlaceChangeFragment target;

    @UiThread
    public PlaceChangeFragment_ViewBinding(PlaceChangeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.rlCity = Utils.findRequiredViewAsType(source, R.id.rlCity, "field 'rlCity'", RelativeLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        PlaceChangeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.rlCity = null;
        target.tvCity = null;
        target.tvNext = null;
    }
}
