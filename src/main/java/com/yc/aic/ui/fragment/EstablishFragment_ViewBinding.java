/*
 * Finds the fake title, toolbar, container and pager of an EstablishFragment in the given root
 * view and assigns them to its fields. unbind nulls them again. The constructor must run on the UI
 * thread once the layout is inflated. unbind works only once: a second call sees a null target and
 * throws IllegalStateException.
 */
package com.yc.aic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class EstablishFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; null afterwards marks the bindings as cleared.
   */
  private EstablishFragment target;

  @UiThread
  public EstablishFragment_ViewBinding(EstablishFragment target, View source) {
    this.target = target;

    target.fakeToolbarTitle = Utils.findRequiredViewAsType(source, R.id.fakeToolbarTitle, "field 'fakeToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstablishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeToolbarTitle = null;
    target.toolbar = null;
    target.flContainer = null;
    target.viewPager = null;
  }
}
