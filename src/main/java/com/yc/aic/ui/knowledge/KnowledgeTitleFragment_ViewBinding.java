/*
 * Connects each view field of KnowledgeTitleFragment to the view with the matching id in the given
 * root view, and nulls those fields again on unbind, so the fragment holds no views after that.
 * The constructor throws on the first id that is missing or has the wrong class, leaving the
 * fields after it unset.
 */
package com.yc.aic.ui.knowledge;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class KnowledgeTitleFragment_ViewBinding implements Unbinder {
  private KnowledgeTitleFragment target;

  public KnowledgeTitleFragment_ViewBinding(KnowledgeTitleFragment target, View source) {
    this.target = target;

    // Every listed view is required, so the layout the fragment inflates must contain all eight
    // ids with these view classes.
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.rvKnowledgeTitle, "field 'rvKnowledgeTitle'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    KnowledgeTitleFragment target = this.target;
    // Guards against a second unbind: target is cleared below, so repeating the call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.segmentedGroup = null;
    target.toolbar = null;
    target.rvKnowledgeTitle = null;
    target.pbLoading = null;
  }
}
