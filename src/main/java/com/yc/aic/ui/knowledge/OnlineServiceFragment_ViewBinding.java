/*
 * Connects the ten view fields of OnlineServiceFragment to views found by id in the supplied root
 * view, and unbind nulls all ten again so the fragment stops referencing those views. Binding
 * happens in the constructor, so the fields are usable as soon as it returns, and unbinding works
 * only once.
 */
package com.yc.aic.ui.knowledge;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class OnlineServiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is held only until unbind sets it to null.
   */
  private OnlineServiceFragment target;

  public OnlineServiceFragment_ViewBinding(OnlineServiceFragment target, View source) {
    this.target = target;

    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The search box and clear icon bound here are the views the fragment attaches listeners to; a
    // missing id or a mismatched class makes findRequiredViewAsType throw.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnlineServiceFragment target = this.target;
    // Reads the field into a local first and then clears it, so a repeated call fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.segmentedGroup = null;
    target.toolbar = null;
    target.etSearch = null;
    target.rvResult = null;
    target.pbLoading = null;
    target.ivClear = null;
  }
}
