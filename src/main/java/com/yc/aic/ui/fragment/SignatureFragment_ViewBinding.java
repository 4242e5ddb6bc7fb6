/*
 * Connects a SignatureFragment to its layout. It fills six view fields and routes clicks on
 * ivErase, ivClose and tvSignOk to eraseCanvas, close and saveImage. The three clicked views are
 * also kept in their own fields, so unbind() can detach their listeners after the fragment's
 * fields are nulled.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.aic.R;
import com.yc.aic.widget.PaletteView;

public class SignatureFragment_ViewBinding implements Unbinder {
  private SignatureFragment target;

  private View eraseView;

  private View closeView;

  private View signOkView;

  public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivErase, "field 'ivErase' and method 'eraseCanvas'");
    target.ivErase = Utils.castView(view, R.id.ivErase, "field 'ivErase'", ImageView.class);
    eraseView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable has run, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eraseCanvas();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.paletteView = Utils.findRequiredViewAsType(source, R.id.paletteView, "field 'paletteView'", PaletteView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flSignArea = Utils.findRequiredViewAsType(source, R.id.flSignArea, "field 'flSignArea'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // tvSignOk is looked up only as a click target; the fragment has no field for it, so
    // signOkView is the only reference.
    view = Utils.findRequiredView(source, R.id.tvSignOk, "method 'saveImage'");
    signOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveImage();
      }
    });
  }

  @Override
  public void unbind() {
    SignatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErase = null;
    target.ivClose = null;
    target.paletteView = null;
    target.toolbar = null;
    target.flSignArea = null;
    target.toolbarTitle = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them target, alive.
    eraseView.setOnClickListener(null);
    eraseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    signOkView.setOnClickListener(null);
    signOkView = null;
  }
}
