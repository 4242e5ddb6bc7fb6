/*
 * Binds the ten views used by FaceVerFragment from an inflated layout into its fields, and sets
 * them all to null in unbind. Every lookup is required, so a layout that lacks any of these ids,
 * or holds a different view type under one, fails in the constructor. A second unbind throws.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class FaceVerFragment_ViewBinding implements Unbinder {
  private FaceVerFragment target;

  /**
   * This has to finish before FaceVerFragment.initView runs, because initView attaches listeners
   * to these fields and would otherwise find them null.
   */
  public FaceVerFragment_ViewBinding(FaceVerFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.faceText = Utils.findRequiredViewAsType(source, R.id.face_text, "field 'faceText'", TextView.class);
    target.zfbQrCodeImg = Utils.findRequiredViewAsType(source, R.id.zfb_qrCode_img, "field 'zfbQrCodeImg'", ImageView.class);
    target.wxQrCodeImg = Utils.findRequiredViewAsType(source, R.id.wx_qrCode_img, "field 'wxQrCodeImg'", ImageView.class);
    target.noOverBtn = Utils.findRequiredViewAsType(source, R.id.no_over_btn, "field 'noOverBtn'", Button.class);
    target.overBtn = Utils.findRequiredViewAsType(source, R.id.over_btn, "field 'overBtn'", Button.class);
    target.toNextPage = Utils.findRequiredViewAsType(source, R.id.to_next_page, "field 'toNextPage'", Button.class);
    target.zfbQrCodeText = Utils.findRequiredViewAsType(source, R.id.zfb_qrCode_text, "field 'zfbQrCodeText'", TextView.class);
    target.wxQrCodeText = Utils.findRequiredViewAsType(source, R.id.wx_qrCode_text, "field 'wxQrCodeText'", TextView.class);
  }

  @Override
  public void unbind() {
    FaceVerFragment target = this.target;
    // The target is taken into a local and this.target is cleared first, so a repeated unbind
    // throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any callback that touches these views, such as a late presenter response
    // reaching updateFaceQrCode, would find them null.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.faceText = null;
    target.zfbQrCodeImg = null;
    target.wxQrCodeImg = null;
    target.noOverBtn = null;
    target.overBtn = null;
    target.toNextPage = null;
    target.zfbQrCodeText = null;
    target.wxQrCodeText = null;
  }
}
