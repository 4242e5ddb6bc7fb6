/*
 * Binds the divider and the two step buttons of a ButtonElementView for ButterKnife, and releases
 * them on unbind.
 */
package com.yc.aic.ui.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class ButtonElementView_ViewBinding implements Unbinder {
  private ButtonElementView target;

  @UiThread
  public ButtonElementView_ViewBinding(ButtonElementView target) {
    this(target, target);
  }

  @UiThread
  public ButtonElementView_ViewBinding(ButtonElementView target, View source) {
    this.target = target;

    // btnVLine is fetched as a plain View, so any view type with that id is accepted, while the
    // two buttons must be TextViews.
    target.btnVLine = Utils.findRequiredView(source, R.id.btnVLine, "field 'btnVLine'");
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonElementView target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVLine = null;
    target.btnPrevious = null;
    target.btnNext = null;
  }
}
