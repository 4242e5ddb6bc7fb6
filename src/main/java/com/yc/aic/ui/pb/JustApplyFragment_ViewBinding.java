/*
 * Binds the seven views that JustApplyFragment marks with @BindView. The constructor looks each id
 * up in the inflated source view and stores it on the fragment, cast to the field's type. unbind
 * clears those same fields.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class JustApplyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is null after unbind, which is how a second unbind is
     * detected.
     */
    private JustApplyFragment target;

    @UiThread
    public JustApplyFragment_ViewBinding(JustApplyFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JustApplyFragment target = this.target;
        // A second unbind throws instead of touching a fragment that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvArea = null;
        target.tvNext = null;
        target.pbLoading = null;
    }
}
