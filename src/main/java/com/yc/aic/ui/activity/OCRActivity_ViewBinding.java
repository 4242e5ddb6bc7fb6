package com.yc.aic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

/**
 * Assigns OCRActivity's annotated view fields from the layout and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up each
 * id with findRequiredViewAsType, which throws if a view is missing or of the wrong type. unbind
 * nulls every field, and a second call throws.
 */
public class OCRActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private OCRActivity target;

  @UiThread
  public OCRActivity_ViewBinding(OCRActivity target) {
    // The decor view is the window root, so each id in the content layout is found; the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OCRActivity_ViewBinding(OCRActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a view is missing or of the
    // wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCardFront = Utils.findRequiredViewAsType(source, R.id.ivCardFront, "field 'ivCardFront'", ImageView.class);
    target.flCardFront = Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
    target.ivCardBack = Utils.findRequiredViewAsType(source, R.id.ivCardBack, "field 'ivCardBack'", ImageView.class);
    target.flCardBack = Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCertNo = Utils.findRequiredViewAsType(source, R.id.etCertNo, "field 'etCertNo'", EditText.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tvBegin, "field 'tvBegin'", TextView.class);
    target.rlBegin = Utils.findRequiredViewAsType(source, R.id.rlBegin, "field 'rlBegin'", RelativeLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rlEnd, "field 'rlEnd'", RelativeLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OCRActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer points at
    // the activity.
    this.target = null;

    // Nulling each view field lets the views be collected even if the activity object lives on.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivCardFront = null;
    target.flCardFront = null;
    target.ivCardBack = null;
    target.flCardBack = null;
    target.pbLoading = null;
    target.tvNext = null;
    target.etName = null;
    target.etCertNo = null;
    target.tvBegin = null;
    target.rlBegin = null;
    target.tvEnd = null;
    target.rlEnd = null;
    target.llInfo = null;
  }
}
