/*
 * Butter Knife binding for AddCreditorFragment: the constructor stores the layout's views in the
 * fragment's fields, and unbind() clears them and drops the fragment reference.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class AddCreditorFragment_ViewBinding implements Unbinder {

    private AddCreditorFragment target;

    @UiThread
    public AddCreditorFragment_ViewBinding(AddCreditorFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or its view has a different type, naming the
        // field in the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", EditText.class);
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rvContainer, "field 'rvContainer'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddCreditorFragment target = this.target;
        // Calling unbind() twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvNext = null;
        target.etOther = null;
        target.rvContainer = null;

    }
}
