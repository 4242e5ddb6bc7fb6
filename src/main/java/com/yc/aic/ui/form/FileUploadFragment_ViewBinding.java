/*
 * Attaches the views of an inflated upload-screen layout to a FileUploadFragment's fields, and
 * detaches them on unbind. The constructor looks up six views by id, each with its expected type,
 * and fails at once if one is absent or of another type. unbind() works once: it drops the stored
 * target and then nulls every field it set.
 */
package com.yc.aic.ui.form;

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

public class FileUploadFragment_ViewBinding implements Unbinder {
  private FileUploadFragment target;

  @UiThread
  public FileUploadFragment_ViewBinding(FileUploadFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvUploadList = Utils.findRequiredViewAsType(source, R.id.rvUploadList, "field 'rvUploadList'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind() call finds null
    // here and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that is being torn
    // down; any use of them after this reads null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvUploadList = null;
    target.pbLoading = null;
    target.btnPrevious = null;
    target.btnNext = null;
  }
}
