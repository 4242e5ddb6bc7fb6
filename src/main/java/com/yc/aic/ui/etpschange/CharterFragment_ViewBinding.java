/*
 * Binds the thirteen views in CharterFragment's layout to its fields and clears them in unbind.
 * Some of the bound views, such as the upload row, file preview and delete icon, are not read by
 * CharterFragment's own methods. Each one is still looked up as required, so the layout must
 * contain every id listed.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class CharterFragment_ViewBinding implements Unbinder {
  private CharterFragment target;

  @UiThread
  public CharterFragment_ViewBinding(CharterFragment target, View source) {
    this.target = target;

    // AppCompatCheckBox is the type CharterFragment reads isChecked from and attaches listeners
    // to. A view with a different type fails this lookup.
    target.cbChartAmendmentRecord = Utils.findRequiredViewAsType(source, R.id.cbChartAmendmentRecord, "field 'cbChartAmendmentRecord'", AppCompatCheckBox.class);
    target.cbCharterRecord = Utils.findRequiredViewAsType(source, R.id.cbCharterRecord, "field 'cbCharterRecord'", AppCompatCheckBox.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tvModifyTime, "field 'tvModifyTime'", TextView.class);
    target.rlTimePicker = Utils.findRequiredViewAsType(source, R.id.rlTimePicker, "field 'rlTimePicker'", RelativeLayout.class);
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing or the type does not match.
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rlUpload, "field 'rlUpload'", RelativeLayout.class);
    target.tvUploadLabel = Utils.findRequiredViewAsType(source, R.id.tvUploadLabel, "field 'tvUploadLabel'", TextView.class);
    target.tvUploadText = Utils.findRequiredViewAsType(source, R.id.tvUploadText, "field 'tvUploadText'", TextView.class);
    target.ivUploadIcon = Utils.findRequiredViewAsType(source, R.id.ivUploadIcon, "field 'ivUploadIcon'", ImageView.class);
    target.rlFilePreview = Utils.findRequiredViewAsType(source, R.id.rlFilePreview, "field 'rlFilePreview'", RelativeLayout.class);
    target.tvPreviewText = Utils.findRequiredViewAsType(source, R.id.tvPreviewText, "field 'tvPreviewText'", TextView.class);
    target.ivFileDelete = Utils.findRequiredViewAsType(source, R.id.ivFileDelete, "field 'ivFileDelete'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvUploadHint = Utils.findRequiredViewAsType(source, R.id.tvUploadHint, "field 'tvUploadHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharterFragment target = this.target;
    // unbind works once; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is reset to null in the same order it was bound, leaving the fragment with no
    // stale views.
    target.cbChartAmendmentRecord = null;
    target.cbCharterRecord = null;
    target.tvModifyTime = null;
    target.rlTimePicker = null;
    target.rlUpload = null;
    target.tvUploadLabel = null;
    target.tvUploadText = null;
    target.ivUploadIcon = null;
    target.rlFilePreview = null;
    target.tvPreviewText = null;
    target.ivFileDelete = null;
    target.pbLoading = null;
    target.tvUploadHint = null;
  }
}
