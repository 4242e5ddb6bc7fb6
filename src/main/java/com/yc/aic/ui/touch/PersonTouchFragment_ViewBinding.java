/*
 * Binds every @BindView field of PersonTouchFragment to a view found under a root view, and later
 * clears those fields. The constructor looks up each id in source, checks the view's class and
 * stores it on the fragment. unbind then sets the same fields back to null, so the fragment stops
 * holding any views. The constructor has to run before fragment code reads a view field, and
 * unbind works only once per binding.
 */
package com.yc.aic.ui.touch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PersonTouchFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings are already cleared.
   */
  private PersonTouchFragment target;

  /**
   * Runs on the UI thread. With ButterKnife's findRequiredViewAsType, an id missing from source,
   * or a view of another class, fails here at bind time. Each string names its field for that
   * error.
   */
  @UiThread
  public PersonTouchFragment_ViewBinding(PersonTouchFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.rlIdCard = Utils.findRequiredViewAsType(source, R.id.rlIdCard, "field 'rlIdCard'", RelativeLayout.class);
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tvQuery, "field 'tvQuery'", TextView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
    target.tvResultName = Utils.findRequiredViewAsType(source, R.id.tvResultName, "field 'tvResultName'", TextView.class);
    target.tvResultIdCard = Utils.findRequiredViewAsType(source, R.id.tvResultIdCard, "field 'tvResultIdCard'", TextView.class);
    target.tvResultLabel = Utils.findRequiredViewAsType(source, R.id.tvResultLabel, "field 'tvResultLabel'", TextView.class);
    target.tvResultDate = Utils.findRequiredViewAsType(source, R.id.tvResultDate, "field 'tvResultDate'", TextView.class);
    target.tvResultPrompt = Utils.findRequiredViewAsType(source, R.id.tvResultPrompt, "field 'tvResultPrompt'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.flResult = Utils.findRequiredViewAsType(source, R.id.flResult, "field 'flResult'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  /**
   * CallSuper asks any override to call this method, so every field is still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonTouchFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the views read as null; showLoading and hideLoading are the fragment's only
    // methods that check for that.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etName = null;
    target.rlName = null;
    target.etIdCard = null;
    target.rlIdCard = null;
    target.tvQuery = null;
    target.tvResultTitle = null;
    target.tvResultName = null;
    target.tvResultIdCard = null;
    target.tvResultLabel = null;
    target.tvResultDate = null;
    target.tvResultPrompt = null;
    target.llResult = null;
    target.llEmpty = null;
    target.flResult = null;
    target.pbLoading = null;
  }
}
