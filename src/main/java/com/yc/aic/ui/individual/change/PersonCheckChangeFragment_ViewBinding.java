/*
 * Connects four view fields of PersonCheckChangeFragment to views found by id under a given root,
 * and releases them again. The constructor looks up the title text, toolbar, list and next button
 * and casts each to its field's type. unbind sets all four fields and the stored target to null,
 * so each binding can be released only once.
 */
package com.yc.aic.ui.individual.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PersonCheckChangeFragment_ViewBinding implements Unbinder {
  private PersonCheckChangeFragment target;

  @UiThread
  public PersonCheckChangeFragment_ViewBinding(PersonCheckChangeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view's type
    // differs. btnNext is bound as a TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvChanged = Utils.findRequiredViewAsType(source, R.id.rvChanged, "field 'rvChanged'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCheckChangeFragment target = this.target;
    // A repeated unbind sees the cleared target and throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvChanged = null;
    target.btnNext = null;
  }
}
