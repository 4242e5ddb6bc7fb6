/*
 * Fills the six view fields of BusinessGuideFragment from the inflated layout, including the
 * segmented group and its two radio buttons, and nulls them again on unbind. Each lookup is by id
 * and expected class, and a missing or mistyped view raises an error naming the field.
 */
package com.yc.aic.ui.bizguide;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BusinessGuideFragment_ViewBinding implements Unbinder {
  private BusinessGuideFragment target;

  /**
   * Runs once the layout is inflated, since source is searched for every id.
   */
  public BusinessGuideFragment_ViewBinding(BusinessGuideFragment target, View source) {
    this.target = target;

    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BusinessGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above reject any later unbind call.
    this.target = null;

    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.segmentedGroup = null;
    target.toolbar = null;
  }
}
