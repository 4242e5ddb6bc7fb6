/*
 * Connects the views of PbBaseInfoFragment's layout to that fragment's fields and later
 * disconnects them. The constructor looks up each view by its resource id inside the given root
 * view and writes it straight into the matching fragment field, so the fragment can use those
 * fields only after this binding exists. unbind reverses this by nulling every field the
 * constructor set and dropping its own reference to the fragment, which makes a second unbind
 * fail.
 */
package com.yc.aic.ui.pb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

public class PbBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value marks a binding that has
   * already been released.
   */
  private PbBaseInfoFragment target;

  /**
   * Must run on the main thread, as the annotation states, once the layout has been inflated into
   * source. findRequiredViewAsType throws an exception naming the field if an id is absent from
   * source or the view is not of the expected class, so a layout change that drops or retypes one
   * of these views fails here rather than later, when the view is used.
   */
  @UiThread
  public PbBaseInfoFragment_ViewBinding(PbBaseInfoFragment target, View source) {
    this.target = target;

    // Each lookup is independent and only reads source, so the order of these assignments carries
    // no dependency and new bindings can go anywhere in the list.
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etTraName = Utils.findRequiredViewAsType(source, R.id.etTraName, "field 'etTraName'", EditText.class);
    target.rlTraName = Utils.findRequiredViewAsType(source, R.id.rlTraName, "field 'rlTraName'", RelativeLayout.class);
    target.etEmpNum = Utils.findRequiredViewAsType(source, R.id.etEmpNum, "field 'etEmpNum'", EditText.class);
    target.rlEmpNum = Utils.findRequiredViewAsType(source, R.id.rlEmpNum, "field 'rlEmpNum'", RelativeLayout.class);
    target.etFunDam = Utils.findRequiredViewAsType(source, R.id.etFunDam, "field 'etFunDam'", EditText.class);
    target.rlFunDam = Utils.findRequiredViewAsType(source, R.id.rlFunDam, "field 'rlFunDam'", RelativeLayout.class);
    target.tvCompForm = Utils.findRequiredViewAsType(source, R.id.tvCompForm, "field 'tvCompForm'", TextView.class);
    target.rlCompForm = Utils.findRequiredViewAsType(source, R.id.rlCompForm, "field 'rlCompForm'", RelativeLayout.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tvTown, "field 'tvTown'", TextView.class);
    target.rlTown = Utils.findRequiredViewAsType(source, R.id.rlTown, "field 'rlTown'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress'", RelativeLayout.class);
    target.rlInternet = Utils.findRequiredViewAsType(source, R.id.rlInternet, "field 'rlInternet'", RelativeLayout.class);
    target.tvInternet = Utils.findRequiredViewAsType(source, R.id.tvInternet, "field 'tvInternet'", TextView.class);
    target.etBusinessAddress = Utils.findRequiredViewAsType(source, R.id.etBusinessAddress, "field 'etBusinessAddress'", EditText.class);
    target.rlEquity = Utils.findRequiredViewAsType(source, R.id.rlEquity, "field 'rlEquity'", RelativeLayout.class);
    target.tvEquity = Utils.findRequiredViewAsType(source, R.id.tvEquity, "field 'tvEquity'", TextView.class);
    target.etLicFbCnt = Utils.findRequiredViewAsType(source, R.id.etLicFbCnt, "field 'etLicFbCnt'", EditText.class);
    target.etrlArea = Utils.findRequiredViewAsType(source, R.id.etrlArea, "field 'etrlArea'", EditText.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
    target.etRoad = Utils.findRequiredViewAsType(source, R.id.etRoad, "field 'etRoad'", EditText.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.etStreet, "field 'etStreet'", EditText.class);
    target.etNeigbor = Utils.findRequiredViewAsType(source, R.id.etNeigbor, "field 'etNeigbor'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.etPostalCode, "field 'etPostalCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first so the field can be cleared before the views are. A repeated
    // call then sees null and throws IllegalStateException instead of running twice.
    PbBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a binding added above without a matching
    // line here would leave that view referenced after unbind.
    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.etTraName = null;
    target.rlTraName = null;
    target.etEmpNum = null;
    target.rlEmpNum = null;
    target.etFunDam = null;
    target.rlFunDam = null;
    target.tvCompForm = null;
    target.rlCompForm = null;
    target.etTel = null;
    target.rlTel = null;
    target.tvTown = null;
    target.rlTown = null;
    target.tvNext = null;
    target.tvPop = null;
    target.pbLoading = null;
    target.rlReceiveAddress = null;
    target.rlInternet = null;
    target.tvInternet = null;
    target.etBusinessAddress = null;
    target.rlEquity = null;
    target.tvEquity = null;
    target.etLicFbCnt = null;
    target.etrlArea = null;
    target.tvLabel = null;
    target.tvContent = null;
    target.rlSelect = null;
    target.etRoad = null;
    target.etStreet = null;
    target.etNeigbor = null;
    target.etAddress = null;
    target.etPostalCode = null;
  }
}
