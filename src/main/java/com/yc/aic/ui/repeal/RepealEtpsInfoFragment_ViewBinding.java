/*
 * Binds the views of the enterprise details form in RepealEtpsInfoFragment's layout onto the
 * fragment's fields, and later releases them. The constructor runs first: it takes the inflated
 * root view and looks up every id, assigning each result to the matching field on the fragment.
 * unbind must come after it and may run only once, since it clears the stored target before
 * nulling each field the constructor set. The two methods share one rule: any field bound in the
 * constructor must also be nulled in unbind, or the fragment keeps a reference to a destroyed
 * view.
 */
package com.yc.aic.ui.repeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.aic.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class RepealEtpsInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set from construction until unbind, and null
   * here means the bindings were already released.
   */
  private RepealEtpsInfoFragment target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds it as a different
   * view class, makes the constructor throw. Lookups run top to bottom, so on such a failure the
   * fields assigned above the failing line are already set and the ones below are not.
   */
  @UiThread
  public RepealEtpsInfoFragment_ViewBinding(RepealEtpsInfoFragment target, View source) {
    this.target = target;

    // The quoted string names the field only for the error message raised when the view is
    // missing; it does not affect which view is found.
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.etEtpsName = Utils.findRequiredViewAsType(source, R.id.etEtpsName, "field 'etEtpsName'", EditText.class);
    target.rlEtpsName = Utils.findRequiredViewAsType(source, R.id.rlEtpsName, "field 'rlEtpsName'", RelativeLayout.class);
    target.etEtpsType = Utils.findRequiredViewAsType(source, R.id.etEtpsType, "field 'etEtpsType'", EditText.class);
    target.rlEtpsType = Utils.findRequiredViewAsType(source, R.id.rlEtpsType, "field 'rlEtpsType'", RelativeLayout.class);
    target.tvRepealReasonLabel = Utils.findRequiredViewAsType(source, R.id.tvRepealReasonLabel, "field 'tvRepealReasonLabel'", TextView.class);
    target.tvRepealReason = Utils.findRequiredViewAsType(source, R.id.tvRepealReason, "field 'tvRepealReason'", TextView.class);
    target.rlRepealReason = Utils.findRequiredViewAsType(source, R.id.rlRepealReason, "field 'rlRepealReason'", RelativeLayout.class);
    target.tvRepealSubReasonLabel = Utils.findRequiredViewAsType(source, R.id.tvRepealSubReasonLabel, "field 'tvRepealSubReasonLabel'", TextView.class);
    target.tvRepealSubReason = Utils.findRequiredViewAsType(source, R.id.tvRepealSubReason, "field 'tvRepealSubReason'", TextView.class);
    target.rlRepealSubReason = Utils.findRequiredViewAsType(source, R.id.rlRepealSubReason, "field 'rlRepealSubReason'", RelativeLayout.class);
    target.etReportName = Utils.findRequiredViewAsType(source, R.id.etReportName, "field 'etReportName'", EditText.class);
    target.rlReportName = Utils.findRequiredViewAsType(source, R.id.rlReportName, "field 'rlReportName'", RelativeLayout.class);
    target.ivTimePicker = Utils.findRequiredViewAsType(source, R.id.ivTimePicker, "field 'ivTimePicker'", ImageView.class);
    target.tvNewsDateContent = Utils.findRequiredViewAsType(source, R.id.tvNewsDateContent, "field 'tvNewsDateContent'", TextView.class);
    target.rlNewsDateContainer = Utils.findRequiredViewAsType(source, R.id.rlNewsDateContainer, "field 'rlNewsDateContainer'", RelativeLayout.class);
    target.tvigStLabel = Utils.findRequiredViewAsType(source, R.id.tvigStLabel, "field 'tvigStLabel'", TextView.class);
    target.tvLigSt = Utils.findRequiredViewAsType(source, R.id.tvLigSt, "field 'tvLigSt'", TextView.class);
    target.rlLigSt = Utils.findRequiredViewAsType(source, R.id.rlLigSt, "field 'rlLigSt'", RelativeLayout.class);
    target.tvClearOverDateLabel = Utils.findRequiredViewAsType(source, R.id.tvClearOverDateLabel, "field 'tvClearOverDateLabel'", TextView.class);
    target.ivClearOverDate = Utils.findRequiredViewAsType(source, R.id.ivClearOverDate, "field 'ivClearOverDate'", ImageView.class);
    target.tvClearOverDate = Utils.findRequiredViewAsType(source, R.id.tvClearOverDate, "field 'tvClearOverDate'", TextView.class);
    target.rlClearOverDate = Utils.findRequiredViewAsType(source, R.id.rlClearOverDate, "field 'rlClearOverDate'", RelativeLayout.class);
    target.tvTaxClearLabel = Utils.findRequiredViewAsType(source, R.id.tvTaxClearLabel, "field 'tvTaxClearLabel'", TextView.class);
    // btnVLine is fetched with findRequiredView, which returns a plain View with no class check,
    // unlike the typed lookups around it.
    target.btnVLine = Utils.findRequiredView(source, R.id.btnVLine, "field 'btnVLine'");
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.tvGuarantee = Utils.findRequiredViewAsType(source, R.id.tvGuarantee, "field 'tvGuarantee'", TextView.class);
    target.tvDebtee = Utils.findRequiredViewAsType(source, R.id.tvDebtee, "field 'tvDebtee'", TextView.class);
    target.tvClearFlag = Utils.findRequiredViewAsType(source, R.id.tvClearFlag, "field 'tvClearFlag'", TextView.class);
    target.rlClearFlag = Utils.findRequiredViewAsType(source, R.id.rlClearFlag, "field 'rlClearFlag'", RelativeLayout.class);
    target.etClearNo = Utils.findRequiredViewAsType(source, R.id.etClearNo, "field 'etClearNo'", EditText.class);
    target.tvCancelBranchFlag = Utils.findRequiredViewAsType(source, R.id.tvCancelBranchFlag, "field 'tvCancelBranchFlag'", TextView.class);
    target.rlCancelBranchFlag = Utils.findRequiredViewAsType(source, R.id.rlCancelBranchFlag, "field 'rlCancelBranchFlag'", RelativeLayout.class);
    target.tvInvtClearFlag = Utils.findRequiredViewAsType(source, R.id.tvInvtClearFlag, "field 'tvInvtClearFlag'", TextView.class);
    target.rlInvtClearFlag = Utils.findRequiredViewAsType(source, R.id.rlInvtClearFlag, "field 'rlInvtClearFlag'", RelativeLayout.class);
    target.tvPayTax = Utils.findRequiredViewAsType(source, R.id.tvPayTax, "field 'tvPayTax'", TextView.class);
    target.rlPayTax = Utils.findRequiredViewAsType(source, R.id.rlPayTax, "field 'rlPayTax'", RelativeLayout.class);
    // rlGuarantee and rlDebtee are bound after their text views; the order matters only for which
    // fields are already set when a lookup fails.
    target.rlGuarantee = Utils.findRequiredViewAsType(source, R.id.rlGuarantee, "field 'rlGuarantee'", RelativeLayout.class);
    target.rlDebtee = Utils.findRequiredViewAsType(source, R.id.rlDebtee, "field 'rlDebtee'", RelativeLayout.class);
  }

  /**
   * Reads the target into a local first, so the fields can still be cleared after this.target is
   * set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RepealEtpsInfoFragment target = this.target;
    // A second call, or a call after a failed release, finds the target null and throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the guard above even if a
    // line below were to throw.
    this.target = null;

    // Each of the 46 fields set by the constructor is nulled here in the same order; a new binding
    // needs a matching line in both places.
    target.tvShowDetail = null;
    target.toolbarTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.segmentedGroup = null;
    target.toolbar = null;
    target.tvLabel = null;
    target.etEtpsName = null;
    target.rlEtpsName = null;
    target.etEtpsType = null;
    target.rlEtpsType = null;
    target.tvRepealReasonLabel = null;
    target.tvRepealReason = null;
    target.rlRepealReason = null;
    target.tvRepealSubReasonLabel = null;
    target.tvRepealSubReason = null;
    target.rlRepealSubReason = null;
    target.etReportName = null;
    target.rlReportName = null;
    target.ivTimePicker = null;
    target.tvNewsDateContent = null;
    target.rlNewsDateContainer = null;
    target.tvigStLabel = null;
    target.tvLigSt = null;
    target.rlLigSt = null;
    target.tvClearOverDateLabel = null;
    target.ivClearOverDate = null;
    target.tvClearOverDate = null;
    target.rlClearOverDate = null;
    target.tvTaxClearLabel = null;
    target.btnVLine = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.tvGuarantee = null;
    target.tvDebtee = null;
    target.tvClearFlag = null;
    target.rlClearFlag = null;
    target.etClearNo = null;
    target.tvCancelBranchFlag = null;
    target.rlCancelBranchFlag = null;
    target.tvInvtClearFlag = null;
    target.rlInvtClearFlag = null;
    target.tvPayTax = null;
    target.rlPayTax = null;
    target.rlGuarantee = null;
    target.rlDebtee = null;
  }
}
