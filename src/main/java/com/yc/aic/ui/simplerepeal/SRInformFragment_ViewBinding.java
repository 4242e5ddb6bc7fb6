/*
 * Connects the four annotated views of SRInformFragment (toolbar, title, agree box and start
 * button) to the inflated layout, and clears them in unbind. A second unbind throws because the
 * target has already been released.
 */
package com.yc.aic.ui.simplerepeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SRInformFragment_ViewBinding implements Unbinder {
    private SRInformFragment target;

    @UiThread
    public SRInformFragment_ViewBinding(SRInformFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another class, fails here with an exception that names the
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
        target.tvStartDealWith = Utils.findRequiredViewAsType(source, R.id.tvStartDealWith, "field 'tvStartDealWith'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SRInformFragment target = this.target;
        // Stops a second unbind from running on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the fragment's view fields null, so using them after unbind finds no view.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.cbAgree = null;
        target.tvStartDealWith = null;
    }
}
