/*
 * Binds the operator-edit fragment's annotated fields to views in its inflated layout. The
 * constructor resolves each of the twenty-one ids against the source view and assigns the typed
 * view to the matching field, covering the text fields, the picker rows with their labels, the
 * toolbar and the add and delete buttons. unbind clears the stored target first and then nulls
 * every field, so the fragment stops holding views after it is torn down. Only one unbind per
 * binding is allowed; a second call throws.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

/**
 * Each instance serves exactly one fragment, stored until unbind.
 */
public class AddOtherOperatorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as used up.
   */
  private AddOtherOperatorFragment target;

  /**
   * Every view is required: a missing id or a different view type makes findRequiredViewAsType
   * throw, so the layout must define all twenty-one ids with these types.
   */
  @UiThread
  public AddOtherOperatorFragment_ViewBinding(AddOtherOperatorFragment target, View source) {
    this.target = target;

    // Assignment order does not matter here, since each lookup is independent and only reads the
    // source view.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    target.ivTimePicker = Utils.findRequiredViewAsType(source, R.id.ivTimePicker, "field 'ivTimePicker'", ImageView.class);
    target.tvNatDate = Utils.findRequiredViewAsType(source, R.id.tvNatDate, "field 'tvNatDate'", TextView.class);
    target.rlNatDate = Utils.findRequiredViewAsType(source, R.id.rlNatDate, "field 'rlNatDate'", RelativeLayout.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.rlNation = Utils.findRequiredViewAsType(source, R.id.rlNation, "field 'rlNation'", RelativeLayout.class);
    target.etDom = Utils.findRequiredViewAsType(source, R.id.etDom, "field 'etDom'", EditText.class);
    target.rlDom = Utils.findRequiredViewAsType(source, R.id.rlDom, "field 'rlDom'", RelativeLayout.class);
    target.etCerNo = Utils.findRequiredViewAsType(source, R.id.etCerNo, "field 'etCerNo'", EditText.class);
    target.rlCerNo = Utils.findRequiredViewAsType(source, R.id.rlCerNo, "field 'rlCerNo'", RelativeLayout.class);
    target.rlCetfType = Utils.findRequiredViewAsType(source, R.id.rlCetfType, "field 'rlCetfType'", RelativeLayout.class);
    target.tvCetfType = Utils.findRequiredViewAsType(source, R.id.tvCetfType, "field 'tvCetfType'", TextView.class);
    target.rlRelation = Utils.findRequiredViewAsType(source, R.id.rlRelation, "field 'rlRelation'", RelativeLayout.class);
    target.etRelation = Utils.findRequiredViewAsType(source, R.id.etRelation, "field 'etRelation'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOtherOperatorFragment target = this.target;
    // Rejects a repeated unbind with an exception instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even while the fields are still
    // being nulled.
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is destroyed.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etName = null;
    target.rlName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.ivTimePicker = null;
    target.tvNatDate = null;
    target.rlNatDate = null;
    target.tvNation = null;
    target.rlNation = null;
    target.etDom = null;
    target.rlDom = null;
    target.etCerNo = null;
    target.rlCerNo = null;
    target.rlCetfType = null;
    target.tvCetfType = null;
    target.rlRelation = null;
    target.etRelation = null;
    target.tvAdd = null;
    target.tvDelete = null;
  }
}
