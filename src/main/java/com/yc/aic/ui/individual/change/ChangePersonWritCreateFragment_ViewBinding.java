/*
 * Binds the fragment's six views by id from the inflated layout and sets them back to null on
 * unbind. findRequiredViewAsType fails when an id is absent or its view has another type, so every
 * id must exist in the layout.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ChangePersonWritCreateFragment_ViewBinding implements Unbinder {
    private ChangePersonWritCreateFragment target;

    @UiThread
    public ChangePersonWritCreateFragment_ViewBinding(ChangePersonWritCreateFragment target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rvDocument, "field 'rvDocument'", RecyclerView.class);
        target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePersonWritCreateFragment target = this.target;
        // unbind may run only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the fragment meets a null reference.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rvDocument = null;
        target.btnPrevious = null;
        target.btnNext = null;
        target.pbLoading = null;
    }
}
