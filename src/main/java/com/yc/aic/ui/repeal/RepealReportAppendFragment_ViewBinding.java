/*
 * Connects a RepealReportAppendFragment to its inflated layout through Butterknife's Unbinder
 * contract. The constructor looks up 39 views by id under source and writes each into a same-named
 * field of the fragment, and unbind later sets those same 39 fields back to null. The two calls
 * share only the target reference: the constructor must run first, and unbind may run once per
 * binding. The fields are written directly, so they cannot be private in the fragment.
 */
package com.yc.aic.ui.repeal;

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
import com.yc.aic.widget.FixedRecyclerView;

public class RepealReportAppendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose view fields this binding fills; it stays set from construction until unbind,
   * and null afterwards means the bindings were already cleared.
   */
  private RepealReportAppendFragment target;

  /**
   * Must run on the UI thread with source being the root of the fragment's layout. Every lookup is
   * required: if an id is absent under source, or the view there has another type, Butterknife
   * throws and names the quoted field in its message.
   */
  @UiThread
  public RepealReportAppendFragment_ViewBinding(RepealReportAppendFragment target, View source) {
    // Saved before any lookup so that unbind can reach the same fragment later.
    this.target = target;

    // The lookups run top to bottom and stop at the first failure. For example, if
    // tvIsEngageAccountant is missing, the fields before it are set and every field after it keeps
    // its old value.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The start date, end date and accountant rows are each bound as two separate fields, a
    // TextView and the RelativeLayout around it. Callers can then set text on one and attach a
    // listener to the other.
    target.tvClearStartDate = Utils.findRequiredViewAsType(source, R.id.tvClearStartDate, "field 'tvClearStartDate'", TextView.class);
    target.rlClearStartDate = Utils.findRequiredViewAsType(source, R.id.rlClearStartDate, "field 'rlClearStartDate'", RelativeLayout.class);
    target.tvClearEndDate = Utils.findRequiredViewAsType(source, R.id.tvClearEndDate, "field 'tvClearEndDate'", TextView.class);
    target.rlClearEndDate = Utils.findRequiredViewAsType(source, R.id.rlClearEndDate, "field 'rlClearEndDate'", RelativeLayout.class);
    target.tvIsEngageAccountant = Utils.findRequiredViewAsType(source, R.id.tvIsEngageAccountant, "field 'tvIsEngageAccountant'", TextView.class);
    target.rlIsEngageAccountant = Utils.findRequiredViewAsType(source, R.id.rlIsEngageAccountant, "field 'rlIsEngageAccountant'", RelativeLayout.class);
    // Twenty-five EditText fields follow, from etLowOffice to etFinalResidueLoss. Each id must
    // resolve to an EditText or a subclass of it, or the type check fails.
    target.etLowOffice = Utils.findRequiredViewAsType(source, R.id.etLowOffice, "field 'etLowOffice'", EditText.class);
    target.etTotalAssets = Utils.findRequiredViewAsType(source, R.id.etTotalAssets, "field 'etTotalAssets'", EditText.class);
    target.etTotalLiability = Utils.findRequiredViewAsType(source, R.id.etTotalLiability, "field 'etTotalLiability'", EditText.class);
    target.etClearStartOtherReceivables = Utils.findRequiredViewAsType(source, R.id.etClearStartOtherReceivables, "field 'etClearStartOtherReceivables'", EditText.class);
    target.etClearStartRecovered = Utils.findRequiredViewAsType(source, R.id.etClearStartRecovered, "field 'etClearStartRecovered'", EditText.class);
    target.etClearStartNotReceivables = Utils.findRequiredViewAsType(source, R.id.etClearStartNotReceivables, "field 'etClearStartNotReceivables'", EditText.class);
    target.etClearStartFixedAssets = Utils.findRequiredViewAsType(source, R.id.etClearStartFixedAssets, "field 'etClearStartFixedAssets'", EditText.class);
    target.etFixedAssetsTransferPrice = Utils.findRequiredViewAsType(source, R.id.etFixedAssetsTransferPrice, "field 'etFixedAssetsTransferPrice'", EditText.class);
    target.etFixedAssetsAssignee = Utils.findRequiredViewAsType(source, R.id.etFixedAssetsAssignee, "field 'etFixedAssetsAssignee'", EditText.class);
    target.etIntangibleAssets = Utils.findRequiredViewAsType(source, R.id.etIntangibleAssets, "field 'etIntangibleAssets'", EditText.class);
    target.etIntangibleAssetsTransferPrice = Utils.findRequiredViewAsType(source, R.id.etIntangibleAssetsTransferPrice, "field 'etIntangibleAssetsTransferPrice'", EditText.class);
    target.etIntangibleAssetsAssignee = Utils.findRequiredViewAsType(source, R.id.etIntangibleAssetsAssignee, "field 'etIntangibleAssetsAssignee'", EditText.class);
    target.etIntangibleAssetsTransferTax = Utils.findRequiredViewAsType(source, R.id.etIntangibleAssetsTransferTax, "field 'etIntangibleAssetsTransferTax'", EditText.class);
    target.etClearStartOtherPayable = Utils.findRequiredViewAsType(source, R.id.etClearStartOtherPayable, "field 'etClearStartOtherPayable'", EditText.class);
    target.etCreditor = Utils.findRequiredViewAsType(source, R.id.etCreditor, "field 'etCreditor'", EditText.class);
    target.etCreditorRepayment = Utils.findRequiredViewAsType(source, R.id.etCreditorRepayment, "field 'etCreditorRepayment'", EditText.class);
    target.etNotPayOtherPayable = Utils.findRequiredViewAsType(source, R.id.etNotPayOtherPayable, "field 'etNotPayOtherPayable'", EditText.class);
    target.etClearEndWelfarePayable = Utils.findRequiredViewAsType(source, R.id.etClearEndWelfarePayable, "field 'etClearEndWelfarePayable'", EditText.class);
    target.etAccruedExpensesBalance = Utils.findRequiredViewAsType(source, R.id.etAccruedExpensesBalance, "field 'etAccruedExpensesBalance'", EditText.class);
    target.etAuditAccruedExpensesBalance = Utils.findRequiredViewAsType(source, R.id.etAuditAccruedExpensesBalance, "field 'etAuditAccruedExpensesBalance'", EditText.class);
    target.etClearCost = Utils.findRequiredViewAsType(source, R.id.etClearCost, "field 'etClearCost'", EditText.class);
    target.etClearNetIncomeLoss = Utils.findRequiredViewAsType(source, R.id.etClearNetIncomeLoss, "field 'etClearNetIncomeLoss'", EditText.class);
    target.etInvestmentOwnerEquity = Utils.findRequiredViewAsType(source, R.id.etInvestmentOwnerEquity, "field 'etInvestmentOwnerEquity'", EditText.class);
    target.etResidueLoss = Utils.findRequiredViewAsType(source, R.id.etResidueLoss, "field 'etResidueLoss'", EditText.class);
    target.etFinalResidueLoss = Utils.findRequiredViewAsType(source, R.id.etFinalResidueLoss, "field 'etFinalResidueLoss'", EditText.class);
    // Three status TextViews, bound apart from the EditTexts they are named after.
    target.tvClearNetIncomeLossStatus = Utils.findRequiredViewAsType(source, R.id.tvClearNetIncomeLossStatus, "field 'tvClearNetIncomeLossStatus'", TextView.class);
    target.tvResidueLossStatus = Utils.findRequiredViewAsType(source, R.id.tvResidueLossStatus, "field 'tvResidueLossStatus'", TextView.class);
    target.tvFinalResidueLossStatus = Utils.findRequiredViewAsType(source, R.id.tvFinalResidueLossStatus, "field 'tvFinalResidueLossStatus'", TextView.class);
    // The view under this id must be an instance of the app's FixedRecyclerView. Any other class
    // there fails the cast, even if it is a list view.
    target.rvShareholderAccountingList = Utils.findRequiredViewAsType(source, R.id.rvShareholderAccountingList, "field 'rvShareholderAccountingList'", FixedRecyclerView.class);
    // The add icon is bound as an ImageView, so the layout may use any ImageView subclass for it.
    target.ivAddItem = Utils.findRequiredViewAsType(source, R.id.ivAddItem, "field 'ivAddItem'", ImageView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has a
    // fragment to work on.
    RepealReportAppendFragment target = this.target;
    // A second unbind on the same binding finds the field null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are nulled, so the already-cleared check holds even if a later step
    // throws.
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the fragment no longer holds the old
    // view tree. Fragment code that reads any of these fields after unbind gets null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvClearStartDate = null;
    target.rlClearStartDate = null;
    target.tvClearEndDate = null;
    target.rlClearEndDate = null;
    target.tvIsEngageAccountant = null;
    target.rlIsEngageAccountant = null;
    target.etLowOffice = null;
    target.etTotalAssets = null;
    target.etTotalLiability = null;
    target.etClearStartOtherReceivables = null;
    target.etClearStartRecovered = null;
    target.etClearStartNotReceivables = null;
    target.etClearStartFixedAssets = null;
    target.etFixedAssetsTransferPrice = null;
    target.etFixedAssetsAssignee = null;
    target.etIntangibleAssets = null;
    target.etIntangibleAssetsTransferPrice = null;
    target.etIntangibleAssetsAssignee = null;
    target.etIntangibleAssetsTransferTax = null;
    target.etClearStartOtherPayable = null;
    target.etCreditor = null;
    target.etCreditorRepayment = null;
    target.etNotPayOtherPayable = null;
    target.etClearEndWelfarePayable = null;
    target.etAccruedExpensesBalance = null;
    target.etAuditAccruedExpensesBalance = null;
    target.etClearCost = null;
    target.etClearNetIncomeLoss = null;
    target.etInvestmentOwnerEquity = null;
    target.etResidueLoss = null;
    target.etFinalResidueLoss = null;
    target.tvClearNetIncomeLossStatus = null;
    target.tvResidueLossStatus = null;
    target.tvFinalResidueLossStatus = null;
    target.rvShareholderAccountingList = null;
    target.ivAddItem = null;
    target.tvOk = null;
  }
}
