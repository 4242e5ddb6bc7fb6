/*
 * Connects the five annotated views of SRPreSubmitFragment (toolbar, title, previous and next
 * buttons, progress bar) to the inflated layout, and sets them back to null in unbind. Each
 * binding serves one unbind; a second call throws.
 */
package com.yc.aic.ui.simplerepeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SRPreSubmitFragment_ViewBinding implements Unbinder {
    private SRPreSubmitFragment target;

    @UiThread
    public SRPreSubmitFragment_ViewBinding(SRPreSubmitFragment target, View source) {
        this.target = target;

        // A missing id, or a view not of the given class, fails here with an exception that names
        // the field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SRPreSubmitFragment target = this.target;
        // Prevents a repeated unbind from running on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.btnPrevious = null;
        target.btnNext = null;
        target.pbLoading = null;
    }
}
