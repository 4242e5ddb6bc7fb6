/*
 * Binds eighteen views of a SubmitSignFragment from its root view into fields and nulls every one
 * of them in unbind(). Nothing here sets listeners, so unbind() only clears references; any click
 * handling for these views is done in the fragment.
 */
package com.yc.aic.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class SubmitSignFragment_ViewBinding implements Unbinder {
  private SubmitSignFragment target;

  public SubmitSignFragment_ViewBinding(SubmitSignFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id throws while the binding is built.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvApplyAttach = Utils.findRequiredViewAsType(source, R.id.rvApplyAttach, "field 'rvApplyAttach'", RecyclerView.class);
    target.srlApplyAttach = Utils.findRequiredViewAsType(source, R.id.srlApplyAttach, "field 'srlApplyAttach'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvAddSign = Utils.findRequiredViewAsType(source, R.id.tvAddSign, "field 'tvAddSign'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    // btnPrevious and btnNext are cast to TextView, while prePageBtn and nextPageBtn are cast to
    // Button. The cast fails at bind time if the layout's view class does not match.
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    // Some field names differ from their layout ids: cert_mg_btn, page_control_box, pre_page_btn,
    // next_page_btn and progressBarHorizontal map to certMgBtn, pageControlBox, prePageBtn,
    // nextPageBtn and progressBar. Renaming either side must keep this pairing.
    target.certMgBtn = Utils.findRequiredViewAsType(source, R.id.cert_mg_btn, "field 'certMgBtn'", TextView.class);
    target.tvEtpName = Utils.findRequiredViewAsType(source, R.id.tvEtpName, "field 'tvEtpName'", TextView.class);
    target.pageControlBox = Utils.findRequiredViewAsType(source, R.id.page_control_box, "field 'pageControlBox'", LinearLayout.class);
    target.prePageBtn = Utils.findRequiredViewAsType(source, R.id.pre_page_btn, "field 'prePageBtn'", Button.class);
    target.nextPageBtn = Utils.findRequiredViewAsType(source, R.id.next_page_btn, "field 'nextPageBtn'", Button.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToast, "field 'tvToast'", TextView.class);
    // progressBar is a different view from pbLoading above; the two come from separate ids,
    // progressBarHorizontal and pbLoading.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBar'", ProgressBar.class);
    target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progressBarText, "field 'progressBarText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call to unbind() finds target null and throws, so the fragment must call it once
    // per binding.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvApplyAttach = null;
    target.srlApplyAttach = null;
    target.pbLoading = null;
    target.tvAddSign = null;
    target.ivSign = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.tvShowDetail = null;
    target.certMgBtn = null;
    target.tvEtpName = null;
    target.pageControlBox = null;
    target.prePageBtn = null;
    target.nextPageBtn = null;
    target.tvToast = null;
    target.progressBar = null;
    target.progressBarText = null;
  }
}
