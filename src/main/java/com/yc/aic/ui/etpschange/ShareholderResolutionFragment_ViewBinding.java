/*
 * Connects the eleven toolbar, input, date and prompt views of ShareholderResolutionFragment to
 * its fields as soon as the binding is constructed. unbind nulls them all, so the fragment stops
 * holding views of a destroyed layout. Each lookup requires the id to be present in the source
 * view and the view to have the declared type.
 */
package com.yc.aic.ui.etpschange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ShareholderResolutionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it into a local before
   * clearing it, so the fields can still be nulled.
   */
  private ShareholderResolutionFragment target;

  @UiThread
  public ShareholderResolutionFragment_ViewBinding(ShareholderResolutionFragment target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlMeetingTimeContainer = Utils.findRequiredViewAsType(source, R.id.rlMeetingTimeContainer, "field 'rlMeetingTimeContainer'", RelativeLayout.class);
    target.tvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tvMeetingDate, "field 'tvMeetingDate'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    target.etMeetingAddr = Utils.findRequiredViewAsType(source, R.id.etMeetingAddr, "field 'etMeetingAddr'", EditText.class);
    target.etConvener = Utils.findRequiredViewAsType(source, R.id.etConvener, "field 'etConvener'", EditText.class);
    target.etShouldTo = Utils.findRequiredViewAsType(source, R.id.etShouldTo, "field 'etShouldTo'", EditText.class);
    target.etActualto = Utils.findRequiredViewAsType(source, R.id.etActualto, "field 'etActualto'", EditText.class);
    target.etCompere = Utils.findRequiredViewAsType(source, R.id.etCompere, "field 'etCompere'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareholderResolutionFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise have no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a new binding field needs both a lookup
    // above and a line here.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rlMeetingTimeContainer = null;
    target.tvMeetingDate = null;
    target.tvOk = null;
    target.etMeetingAddr = null;
    target.etConvener = null;
    target.etShouldTo = null;
    target.etActualto = null;
    target.etCompere = null;
    target.tvPrompt = null;
  }
}
