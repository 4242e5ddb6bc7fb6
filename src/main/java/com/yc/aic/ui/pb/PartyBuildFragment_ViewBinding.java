/*
 * Connects PartyBuildFragment's view fields to the views in an inflated layout and later releases
 * them. The constructor looks up each id in source and casts it to the field's type, and unbind
 * sets every one of those fields back to null. A binding serves a single target: after unbind it
 * holds no target, and a second call throws.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PartyBuildFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. The constructor sets it, and unbind clears it, using
     * null to detect a repeat call.
     */
    private PartyBuildFragment target;

    @UiThread
    public PartyBuildFragment_ViewBinding(PartyBuildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is absent
        // from source or the view has another type. The layout must therefore contain every one of
        // these ids with a matching view class.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rbNoForOpen = Utils.findRequiredViewAsType(source, R.id.rbNoForOpen, "field 'rbNoForOpen'", AppCompatRadioButton.class);
        target.rbYesForOpen = Utils.findRequiredViewAsType(source, R.id.rbYesForOpen, "field 'rbYesForOpen'", AppCompatRadioButton.class);
        target.rgOpen = Utils.findRequiredViewAsType(source, R.id.rgOpen, "field 'rgOpen'", RadioGroup.class);
        target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rlNumber, "field 'rlNumber'", RelativeLayout.class);
        target.rlOg = Utils.findRequiredViewAsType(source, R.id.rlOg, "field 'rlOg'", RelativeLayout.class);
        target.rlOgType = Utils.findRequiredViewAsType(source, R.id.rlOgType, "field 'rlOgType'", RelativeLayout.class);
        target.rlBuildDate = Utils.findRequiredViewAsType(source, R.id.rlBuildDate, "field 'rlBuildDate'", RelativeLayout.class);
        target.rlCurrParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.rlCurrParmOrgFlag, "field 'rlCurrParmOrgFlag'", RelativeLayout.class);
        target.tvCurrParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.tvCurrParmOrgFlag, "field 'tvCurrParmOrgFlag'", TextView.class);
        target.rlOperParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.rlOperParmOrgFlag, "field 'rlOperParmOrgFlag'", RelativeLayout.class);
        target.rlOperParmFlag = Utils.findRequiredViewAsType(source, R.id.rlOperParmFlag, "field 'rlOperParmFlag'", RelativeLayout.class);
        target.tvOgType = Utils.findRequiredViewAsType(source, R.id.tvOgType, "field 'tvOgType'", TextView.class);
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.tvOg = Utils.findRequiredViewAsType(source, R.id.tvOg, "field 'tvOg'", TextView.class);
        target.tvBuildDate = Utils.findRequiredViewAsType(source, R.id.tvBuildDate, "field 'tvBuildDate'", TextView.class);
        target.tvOperParmOrgFlag = Utils.findRequiredViewAsType(source, R.id.tvOperParmOrgFlag, "field 'tvOperParmOrgFlag'", TextView.class);
        target.tvOperParmFlag = Utils.findRequiredViewAsType(source, R.id.tvOperParmFlag, "field 'tvOperParmFlag'", TextView.class);
    }

    /**
     * May be called at most once per binding; afterwards the fragment holds no reference to any of
     * these views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PartyBuildFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the fragment first, and the local copy is used for the nulling below.
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must
        // also be added to the other.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rbNoForOpen = null;
        target.rbYesForOpen = null;
        target.rgOpen = null;
        target.rlNumber = null;
        target.rlOg = null;
        target.rlOgType = null;
        target.rlBuildDate = null;
        target.rlCurrParmOrgFlag = null;
        target.tvCurrParmOrgFlag = null;
        target.rlOperParmOrgFlag = null;
        target.rlOperParmFlag = null;
        target.tvOgType = null;
        target.tvPop = null;
        target.tvNext = null;
        target.etNumber = null;
        target.tvOg = null;
        target.tvBuildDate = null;
        target.tvOperParmOrgFlag = null;
        target.tvOperParmFlag = null;
    }
}
