/*
 * Copies the toolbar, the title, the two segment radio buttons, the segmented group and the
 * ViewPager from an inflated layout into the fields of a SegmentHolderFragment, and later nulls
 * them. Each view is required, so a missing id or a wrong type fails during binding. unbind may be
 * called only once.
 */
package com.yc.aic.ui.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SegmentHolderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; the null value is what makes a second unbind throw.
   */
  private SegmentHolderFragment target;

  @UiThread
  public SegmentHolderFragment_ViewBinding(SegmentHolderFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentHolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.toolbarTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.segmentedGroup = null;
    target.toolbar = null;
    target.vpContainer = null;
  }
}
