/*
 * Fills the twenty view fields of RepealAgentFragment from its inflated layout and clears them
 * again. The constructor looks up each id under the source view and casts it to the field's
 * declared class. unbind nulls all twenty fields and drops the fragment reference. A binding can
 * be released once, and a second release throws.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class RepealAgentFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is set by the constructor and set to null by the first unbind, which unbind
   * uses to detect a repeat call.
   */
  private RepealAgentFragment target;

  @UiThread
  public RepealAgentFragment_ViewBinding(RepealAgentFragment target, View source) {
    this.target = target;

    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.etAgentName, "field 'etAgentName'", EditText.class);
    target.rlAgentName = Utils.findRequiredViewAsType(source, R.id.rlAgentName, "field 'rlAgentName'", RelativeLayout.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
    target.etCetfId = Utils.findRequiredViewAsType(source, R.id.etCetfId, "field 'etCetfId'", EditText.class);
    target.rlCetfId = Utils.findRequiredViewAsType(source, R.id.rlCetfId, "field 'rlCetfId'", RelativeLayout.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvAccreditDateTo = Utils.findRequiredViewAsType(source, R.id.tvAccreditDateTo, "field 'tvAccreditDateTo'", TextView.class);
    target.tvAccreditDateFrom = Utils.findRequiredViewAsType(source, R.id.tvAccreditDateFrom, "field 'tvAccreditDateFrom'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rlAccreditDateTo = Utils.findRequiredViewAsType(source, R.id.rlAccreditDateTo, "field 'rlAccreditDateTo'", RelativeLayout.class);
    target.rlAccreditDateFrom = Utils.findRequiredViewAsType(source, R.id.rlAccreditDateFrom, "field 'rlAccreditDateFrom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealAgentFragment target = this.target;
    // Guards against double release: after the first call the reference is null, and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here matches one assignment in the constructor. Adding a bound view needs
    // a line in both places.
    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.segmentedGroup = null;
    target.toolbar = null;
    target.tvLabel = null;
    target.etAgentName = null;
    target.rlAgentName = null;
    target.tvCetfType = null;
    target.rlCetfType = null;
    target.etCetfId = null;
    target.rlCetfId = null;
    target.etMobilePhone = null;
    target.tvNext = null;
    target.tvAccreditDateTo = null;
    target.tvAccreditDateFrom = null;
    target.pbLoading = null;
    target.rlAccreditDateTo = null;
    target.rlAccreditDateFrom = null;
  }
}
