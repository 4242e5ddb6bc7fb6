/*
 * Runs a form screen where the user fills in the liquidation report attached to an
 * EtpsCompanyRepeal passed in through the fragment arguments. initData reads that object and
 * creates an empty RepealClearSecondAcquisition working copy. initView wires each view so that its
 * edits land in the working copy: text watchers for typed fields, select dialogs for the YES/NO
 * choices, date pickers for the two dates, and an adapter-backed list for shareholder rows.
 * fillOldData then seeds the working copy and the views from any report already stored on the
 * repeal object. The OK button checks the working copy and copies it back into the repeal object
 * before closing the fragment; until then the stored report stays untouched.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.ShareholderAccounting;
import com.yc.aic.model.repeal.RepealClearSecondAcquisition;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.ShareholderAccountingAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.dialog.RepealShareholderAccountingDialog;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.FixedRecyclerView;
import com.yc.aic.widget.ItemDecorationHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: RepealReportAppendFragment
 * @Description: 注销申请-补充报表
 */
public class RepealReportAppendFragment extends BaseFragment {
    /**
     * ButterKnife fills these view fields from the layout, so they stay null until binding has
     * run; every method that touches them depends on that.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.tvClearStartDate)
    TextView tvClearStartDate;
    @BindView(R.id.rlClearStartDate)
    RelativeLayout rlClearStartDate;
    @BindView(R.id.tvClearEndDate)
    TextView tvClearEndDate;
    @BindView(R.id.rlClearEndDate)
    RelativeLayout rlClearEndDate;
    @BindView(R.id.tvIsEngageAccountant)
    TextView tvIsEngageAccountant;
    @BindView(R.id.rlIsEngageAccountant)
    RelativeLayout rlIsEngageAccountant;
    @BindView(R.id.etLowOffice)
    EditText etLowOffice;
    @BindView(R.id.etTotalAssets)
    EditText etTotalAssets;
    @BindView(R.id.etTotalLiability)
    EditText etTotalLiability;
    @BindView(R.id.etClearStartOtherReceivables)
    EditText etClearStartOtherReceivables;
    @BindView(R.id.etClearStartRecovered)
    EditText etClearStartRecovered;
    @BindView(R.id.etClearStartNotReceivables)
    EditText etClearStartNotReceivables;
    @BindView(R.id.etClearStartFixedAssets)
    EditText etClearStartFixedAssets;
    @BindView(R.id.etFixedAssetsTransferPrice)
    EditText etFixedAssetsTransferPrice;
    @BindView(R.id.etFixedAssetsAssignee)
    EditText etFixedAssetsAssignee;
    @BindView(R.id.etIntangibleAssets)
    EditText etIntangibleAssets;
    @BindView(R.id.etIntangibleAssetsTransferPrice)
    EditText etIntangibleAssetsTransferPrice;
    @BindView(R.id.etIntangibleAssetsAssignee)
    EditText etIntangibleAssetsAssignee;
    @BindView(R.id.etIntangibleAssetsTransferTax)
    EditText etIntangibleAssetsTransferTax;
    @BindView(R.id.etClearStartOtherPayable)
    EditText etClearStartOtherPayable;
    @BindView(R.id.etCreditor)
    EditText etCreditor;
    @BindView(R.id.etCreditorRepayment)
    EditText etCreditorRepayment;
    @BindView(R.id.etNotPayOtherPayable)
    EditText etNotPayOtherPayable;
    @BindView(R.id.etClearEndWelfarePayable)
    EditText etClearEndWelfarePayable;
    @BindView(R.id.etAccruedExpensesBalance)
    EditText etAccruedExpensesBalance;
    @BindView(R.id.etAuditAccruedExpensesBalance)
    EditText etAuditAccruedExpensesBalance;
    @BindView(R.id.etClearCost)
    EditText etClearCost;
    /**
     * Acts as a two-way selector, not an input: it sets whether the amount typed into
     * etClearNetIncomeLoss counts as a gain (YES) or a loss (NO).
     */
    @BindView(R.id.tvClearNetIncomeLossStatus)
    TextView tvClearNetIncomeLossStatus;
    @BindView(R.id.etClearNetIncomeLoss)
    EditText etClearNetIncomeLoss;
    @BindView(R.id.etInvestmentOwnerEquity)
    EditText etInvestmentOwnerEquity;
    /**
     * Same selector role as tvClearNetIncomeLossStatus, for the sign of etResidueLoss.
     */
    @BindView(R.id.tvResidueLossStatus)
    TextView tvResidueLossStatus;
    @BindView(R.id.etResidueLoss)
    EditText etResidueLoss;
    @BindView(R.id.etFinalResidueLoss)
    EditText etFinalResidueLoss;
    /**
     * Same selector role, for the sign of etFinalResidueLoss, whose amount must also equal the
     * shareholder rows' total when OK is pressed.
     */
    @BindView(R.id.tvFinalResidueLossStatus)
    TextView tvFinalResidueLossStatus;

    /**
     * Shareholder rows are added through RepealShareholderAccountingDialog and removed through the
     * context menu handled in onContextItemSelected.
     */
    @BindView(R.id.rvShareholderAccountingList)
    FixedRecyclerView rvShareholderAccountingList;
    @BindView(R.id.ivAddItem)
    ImageView ivAddItem;

    /**
     * Runs the validation chain and, if it passes, saves the working copy and closes the fragment.
     */
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Tags for RepealReportTextWatcher: each EditText gets one tag, and the watcher's switch uses
     * it to choose which field of the working copy receives the text. The values are all distinct,
     * so no tag can route into two fields.
     */
    public final static int LOW_OFFICE = 1000;
    public final static int TOTAL_ASSETS = 1001;
    public final static int TOTAL_LIABILITY = 1002;
    public final static int CLEAR_START_OTHER_RECEIVABLES = 1003;
    public final static int CLEAR_START_RECOVERED = 1004;
    public final static int CLEAR_START_NOT_RECEIVABLES = 1005;
    public final static int CLEAR_START_FIXED_ASSETS = 1006;
    public final static int FIXED_ASSETS_TRANSFER_PRICE = 1007;
    public final static int FIXED_ASSETS_ASSIGNEE = 1008;
    public final static int INTANGIBLE_ASSETS = 1009;
    public final static int INTANGIBLE_ASSETS_TRANSFER_PRICE = 1010;
    public final static int INTANGIBLE_ASSETS_ASSIGNEE = 1011;
    public final static int INTANGIBLE_ASSETS_TRANSFER_TAX = 1012;
    public final static int CLEAR_START_OTHER_PAYABLE = 1013;
    public final static int CREDITOR = 1014;
    public final static int CREDITOR_REPAYMENT = 1015;
    public final static int NOT_PAY_OTHER_PAYABLE = 1016;
    public final static int CLEAR_END_WELFARE_PAYABLE = 1017;
    public final static int ACCRUED_EXPENSES_BALANCE = 1018;
    public final static int AUDIT_ACCRUED_EXPENSES_BALANCE = 1019;
    public final static int CLEAR_COST = 1020;
    public final static int CLEAR_NET_INCOME_LOSS = 1021;
    public final static int INVESTMENT_OWNER_EQUITY = 1022;
    public final static int RESIDUE_LOSS = 1023;
    public final static int FINAL_RESIDUE_LOSS = 1024;

    /**
     * 注销 - 申请 - 提交数据
     */
    private EtpsCompanyRepeal etpsCompanyRepeal;

    /**
     * Options for the accountant question and the id of the current choice; the id is passed back
     * to the dialog as its preselection and stays 0 until a pick is made or fillOldData finds
     * "YES".
     */
    private ArrayList<DictValue> isEngageAccountantData;
    private int curIsEngageAccountantId;

    /**
     * Option lists and selected ids for the three gain/loss selectors; setSelectDefaultValue sets
     * each id to 1, and fillOldData may switch one to 2.
     */
    private ArrayList<DictValue> clearNetIncomeLossStatusData;
    private int curClearNetIncomeLossStatusId;
    private ArrayList<DictValue> residueLossStatusData;
    private int curResidueLossStatusId;
    /**
     * Built by the same provider call as residueLossStatusData, but held as its own list so the
     * two selectors keep separate data.
     */
    private ArrayList<DictValue> finalResidueLossStatusData;
    private int curFinalResidueLossStatusId;

    /**
     * Holds the shareholder rows shown in the list; its data is what OK checks and saves.
     */
    private ShareholderAccountingAdapter shareholderAccountingAdapter;

    /**
     * Working copy that every watcher and dialog writes into; it reaches etpsCompanyRepeal only
     * when OK passes.
     */
    private RepealClearSecondAcquisition curRepealClearSecondAcquisition;

    /**
     * Stores the repeal object under "ETPS_COMPANY_REPEAL", the same key initData reads, so the
     * object must be Serializable for the Bundle.
     */
    public static RepealReportAppendFragment newInstance(EtpsCompanyRepeal etpsCompanyRepeal) {
        RepealReportAppendFragment fragment = new RepealReportAppendFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_REPEAL", etpsCompanyRepeal);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout that supplies every view bound above.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_report_append;
    }

    /**
     * This screen has no presenter; all state lives in the fragment's own fields.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Reads back the object stored by newInstance; a null result shows a toast and requests
        // pop().
        etpsCompanyRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("ETPS_COMPANY_REPEAL");
        if (etpsCompanyRepeal == null) {
            ToastUtil.showShort("注销数据异常");
            pop();
        }

        // Loads the option lists that the select dialogs in initView show.
        isEngageAccountantData = DataProvider.getIsEngageAccountant();
        clearNetIncomeLossStatusData = DataProvider.getClearNetIncomeLossStatusData();
        residueLossStatusData = DataProvider.getResidueLossStatus();
        finalResidueLossStatusData = DataProvider.getResidueLossStatus();

        // Starts from an empty report; fillOldData later copies any stored report into it, so
        // edits never touch the stored object directly.
        curRepealClearSecondAcquisition = new RepealClearSecondAcquisition();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("资料补充");
        initToolbarNav(toolbar);

        // Input limits and default selector labels are set before any listener is attached, and
        // fillOldData runs last so that stored values replace these defaults.
        limitInput();
        setSelectDefaultValue();

        // Opens a date picker seeded with the current label text; picking a date updates the label
        // and clearStartDate, and clearing empties both.
        rlClearStartDate.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(),
                    ViewHelper.getText(tvClearStartDate),
                    (year, month, day) -> {
                        // The label is built from the picker's numbers with no zero padding; the
                        // stored value is whatever fixFullTime returns for that label, not the raw
                        // text.
                        tvClearStartDate.setText(year + "-" + month + "-" + day);
                        curRepealClearSecondAcquisition.clearStartDate = ViewHelper
                                .fixFullTime(ViewHelper.getText(tvClearStartDate));
                    }, () -> {
                        tvClearStartDate.setText("");
                        curRepealClearSecondAcquisition.clearStartDate = "";
                    }, "2100-12-31");
        });
        // Same picker flow as the start date, writing clearEndDate.
        rlClearEndDate.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(),
                    ViewHelper.getText(tvClearEndDate),
                    (year, month, day) -> {
                        tvClearEndDate.setText(year + "-" + month + "-" + day);
                        curRepealClearSecondAcquisition.clearEndDate = ViewHelper
                                .fixFullTime(ViewHelper.getText(tvClearEndDate));
                    }, () -> {
                        tvClearEndDate.setText("");
                        curRepealClearSecondAcquisition.clearEndDate = "";
                    }, "2100-12-31");
        });
        // Id 1 maps to "YES" and any other id maps to "NO"; "YES" is the only value that makes OK
        // require an accounting office name.
        rlIsEngageAccountant.setOnClickListener(v ->
                ViewHelper.showSelectDialog(getChildFragmentManager(),
                        "请选择是否聘请会计师",
                        curIsEngageAccountantId,
                        isEngageAccountantData,
                        dictValue -> {
                            curIsEngageAccountantId = dictValue.id;
                            tvIsEngageAccountant.setText(dictValue.name);
                            curRepealClearSecondAcquisition.isEngageAccountant = dictValue.id == 1
                                    ? "YES"
                                    : "NO";
                        })
        );

        // Each watcher carries the tag of its field, so a keystroke updates exactly one property
        // of the working copy as the text changes.
        etLowOffice.addTextChangedListener(new RepealReportTextWatcher(LOW_OFFICE));
        etTotalAssets.addTextChangedListener(new RepealReportTextWatcher(TOTAL_ASSETS));
        etTotalLiability.addTextChangedListener(new RepealReportTextWatcher(TOTAL_LIABILITY));
        etClearStartOtherReceivables.addTextChangedListener(new RepealReportTextWatcher(CLEAR_START_OTHER_RECEIVABLES));
        etClearStartRecovered.addTextChangedListener(new RepealReportTextWatcher(CLEAR_START_RECOVERED));
        etClearStartNotReceivables.addTextChangedListener(new RepealReportTextWatcher(CLEAR_START_NOT_RECEIVABLES));
        etClearStartFixedAssets.addTextChangedListener(new RepealReportTextWatcher(CLEAR_START_FIXED_ASSETS));
        etFixedAssetsTransferPrice.addTextChangedListener(new RepealReportTextWatcher(FIXED_ASSETS_TRANSFER_PRICE));
        etFixedAssetsAssignee.addTextChangedListener(new RepealReportTextWatcher(FIXED_ASSETS_ASSIGNEE));
        etIntangibleAssets.addTextChangedListener(new RepealReportTextWatcher(INTANGIBLE_ASSETS));
        etIntangibleAssetsTransferPrice.addTextChangedListener(new RepealReportTextWatcher(INTANGIBLE_ASSETS_TRANSFER_PRICE));
        etIntangibleAssetsAssignee.addTextChangedListener(new RepealReportTextWatcher(INTANGIBLE_ASSETS_ASSIGNEE));
        etIntangibleAssetsTransferTax.addTextChangedListener(new RepealReportTextWatcher(INTANGIBLE_ASSETS_TRANSFER_TAX));
        etClearStartOtherPayable.addTextChangedListener(new RepealReportTextWatcher(CLEAR_START_OTHER_PAYABLE));
        etCreditor.addTextChangedListener(new RepealReportTextWatcher(CREDITOR));
        etCreditorRepayment.addTextChangedListener(new RepealReportTextWatcher(CREDITOR_REPAYMENT));
        etNotPayOtherPayable.addTextChangedListener(new RepealReportTextWatcher(NOT_PAY_OTHER_PAYABLE));
        etClearEndWelfarePayable.addTextChangedListener(new RepealReportTextWatcher(CLEAR_END_WELFARE_PAYABLE));
        etAccruedExpensesBalance.addTextChangedListener(new RepealReportTextWatcher(ACCRUED_EXPENSES_BALANCE));
        etAuditAccruedExpensesBalance.addTextChangedListener(new RepealReportTextWatcher(AUDIT_ACCRUED_EXPENSES_BALANCE));
        etClearCost.addTextChangedListener(new RepealReportTextWatcher(CLEAR_COST));
        // Shows the gain/loss choice for the net amount; id 1 is stored as "YES" and any other id
        // as "NO", the same mapping fillOldData reverses.
        tvClearNetIncomeLossStatus.setOnClickListener(v ->
                ViewHelper.showSelectDialog(getChildFragmentManager(),
                        "请选择",
                        curClearNetIncomeLossStatusId,
                        clearNetIncomeLossStatusData,
                        dictValue -> {
                            curClearNetIncomeLossStatusId = dictValue.id;
                            tvClearNetIncomeLossStatus.setText(dictValue.name);
                            curRepealClearSecondAcquisition.clearNetIncomeLossStatus =
                                    dictValue.id == 1 ? "YES"
                                            : "NO";
                        })
        );
        etClearNetIncomeLoss.addTextChangedListener(new RepealReportTextWatcher(CLEAR_NET_INCOME_LOSS));
        etInvestmentOwnerEquity.addTextChangedListener(new RepealReportTextWatcher(INVESTMENT_OWNER_EQUITY));
        // Same choice pattern for the residue amount's sign.
        tvResidueLossStatus.setOnClickListener(v ->
                ViewHelper.showSelectDialog(getChildFragmentManager(),
                        "请选择",
                        curResidueLossStatusId,
                        residueLossStatusData,
                        dictValue -> {
                            curResidueLossStatusId = dictValue.id;
                            tvResidueLossStatus.setText(dictValue.name);
                            curRepealClearSecondAcquisition.residueLossStatus =
                                    dictValue.id == 1 ? "YES"
                                            : "NO";
                        })
        );
        etResidueLoss.addTextChangedListener(new RepealReportTextWatcher(RESIDUE_LOSS));
        // Same choice pattern for the final residue amount's sign.
        tvFinalResidueLossStatus.setOnClickListener(v ->
                ViewHelper.showSelectDialog(getChildFragmentManager(),
                        "请选择",
                        curFinalResidueLossStatusId,
                        finalResidueLossStatusData,
                        dictValue -> {
                            curFinalResidueLossStatusId = dictValue.id;
                            tvFinalResidueLossStatus.setText(dictValue.name);
                            curRepealClearSecondAcquisition.finalResidueLossStatus =
                                    dictValue.id == 1 ? "YES"
                                            : "NO";
                        })
        );
        etFinalResidueLoss.addTextChangedListener(new RepealReportTextWatcher(FINAL_RESIDUE_LOSS));

        // The list is given a linear layout, thin gray dividers and this adapter; nested scrolling
        // is turned off on the list itself.
        rvShareholderAccountingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        shareholderAccountingAdapter = new ShareholderAccountingAdapter();
        rvShareholderAccountingList.addItemDecoration(
                ItemDecorationHelper.getThinDecoration(getActivity(), R.color.gray_EEEEEE));
        rvShareholderAccountingList.setAdapter(shareholderAccountingAdapter);
        rvShareholderAccountingList.setNestedScrollingEnabled(false);
        // Long-press menus on the list lead to onContextItemSelected, which removes the chosen
        // row.
        registerForContextMenu(rvShareholderAccountingList);

        // A new dialog is created on each tap; when its OK fires, the returned row is appended to
        // the adapter and the keyboard is hidden.
        ivAddItem.setOnClickListener(v -> {
            RepealShareholderAccountingDialog
                    repealShareholderAccountingDialog = RepealShareholderAccountingDialog.newInstance();
            repealShareholderAccountingDialog.setOnShareholderAccountingOkClickListener(
                    shareholderAccounting -> {
                        shareholderAccountingAdapter.addData(shareholderAccounting);
                        hideSoftInput();
                    });
            repealShareholderAccountingDialog.show(getChildFragmentManager(), "TAG");
        });

        // The checks run in order and the first one that fails shows a toast and returns, so
        // nothing is saved and the fragment stays open.
        tvOk.setOnClickListener(v -> {
            if (TextUtils.isEmpty(curRepealClearSecondAcquisition.clearStartDate)) {
                ToastUtil.showShort("请选择清算开始日期");
                return;
            }
            if (TextUtils.isEmpty(curRepealClearSecondAcquisition.clearEndDate)) {
                ToastUtil.showShort("请选择清算结束日期");
                return;
            }
            // Dates are compared only after both are known to be non-empty; a false result from
            // the helper is reported as the end date falling before the start date.
            if (!ViewHelper.validateStartEndDate(curRepealClearSecondAcquisition.clearStartDate,
                    curRepealClearSecondAcquisition.clearEndDate, false)) {
                ToastUtil.showShort("清算结束日期不能小于清算开始日期");
                return;
            }
            // The accounting office name is required only when the accountant answer is "YES".
            if (TextUtils.equals(curRepealClearSecondAcquisition.isEngageAccountant, "YES")) {
                if (TextUtils.isEmpty(curRepealClearSecondAcquisition.lowOffice)) {
                    ToastUtil.showShort("请输入会计事务所名称");
                    return;
                }
            }
            // Total assets must be above zero; because an emptied box leaves the last parsed
            // number in place, this reads the working copy, not the box.
            if (curRepealClearSecondAcquisition.totalAssets <= 0) {
                ToastUtil.showShort("请输入公司总资产");
                return;
            }
            // Reads the box directly rather than the working copy, so an emptied box counts as
            // empty here.
            String finalResidueLossStr = ViewHelper.getText(etFinalResidueLoss);
            //股东承担费用
            List<ShareholderAccounting> shareholderAccountings = shareholderAccountingAdapter.getData();
            // The reconciliation runs when either side has data. For example, rows of 300 and 200
            // sum to 500, which matches a box of 500 or 500.00 because compareTo compares value
            // and ignores scale; rows but an empty box are compared against 0, and a box of 100
            // with no rows fails against a sum of 0.
            if (!TextUtils.isEmpty(finalResidueLossStr) || (shareholderAccountings != null && !shareholderAccountings.isEmpty())) {
                BigDecimal decimal = new BigDecimal(0);
                for (ShareholderAccounting item : shareholderAccountings) {
                    decimal = decimal.add(new BigDecimal(item.amount));
                }
                if (decimal.compareTo(TextUtils.isEmpty(finalResidueLossStr) ? new BigDecimal(0) : new BigDecimal(finalResidueLossStr)) != 0) {
                    ToastUtil.showShort("股东实际出资比例分配(承担)和公司最终剩余(亏损)财产金额不一致");
                    return;
                }
                // The list is attached only when this check runs; otherwise the working copy keeps
                // the list fillOldData copied in.
                curRepealClearSecondAcquisition.shareholderAccountingList = shareholderAccountings;
            }
            // When a report already exists, its fields are overwritten in place so the repeal
            // object keeps the same report instance; otherwise the working copy itself is
            // attached.
            if (etpsCompanyRepeal.repealClearSecondAcquisition != null) {
                valueCopy(curRepealClearSecondAcquisition, etpsCompanyRepeal.repealClearSecondAcquisition);
            } else {
                etpsCompanyRepeal.repealClearSecondAcquisition = curRepealClearSecondAcquisition;
            }

            // Closes the screen; the caller sees the result only through the shared
            // etpsCompanyRepeal object.
            pop();
        });

        // Runs after the adapter exists and the watchers are attached, so its setText calls also
        // pass through the watchers into the working copy.
        fillOldData();
    }

    /**
     * Id 1 matches the gain / remaining-property label on each selector; the working copy's status
     * strings are left unchanged here and change only on a dialog pick or in fillOldData.
     */
    private void setSelectDefaultValue() {
        curClearNetIncomeLossStatusId = 1;
        tvClearNetIncomeLossStatus.setText("清算净收益");

        curResidueLossStatusId = 1;
        tvResidueLossStatus.setText("剩余财产");

        curFinalResidueLossStatusId = 1;
        tvFinalResidueLossStatus.setText("剩余财产");
    }

    /**
     * Applies the helper's number check to every amount box; the free-text boxes (office name,
     * assignees, creditor) are left out.
     */
    private void limitInput() {
        ViewHelper.checkDoubleInput(etTotalAssets);
        ViewHelper.checkDoubleInput(etTotalLiability);
        ViewHelper.checkDoubleInput(etClearStartOtherReceivables);
        ViewHelper.checkDoubleInput(etClearStartRecovered);
        ViewHelper.checkDoubleInput(etClearStartNotReceivables);
        ViewHelper.checkDoubleInput(etClearStartFixedAssets);
        ViewHelper.checkDoubleInput(etFixedAssetsTransferPrice);
        ViewHelper.checkDoubleInput(etIntangibleAssets);
        ViewHelper.checkDoubleInput(etIntangibleAssetsTransferPrice);
        ViewHelper.checkDoubleInput(etIntangibleAssetsTransferTax);
        ViewHelper.checkDoubleInput(etClearStartOtherPayable);
        ViewHelper.checkDoubleInput(etCreditorRepayment);
        ViewHelper.checkDoubleInput(etNotPayOtherPayable);
        ViewHelper.checkDoubleInput(etClearEndWelfarePayable);
        ViewHelper.checkDoubleInput(etAccruedExpensesBalance);
        ViewHelper.checkDoubleInput(etAuditAccruedExpensesBalance);
        ViewHelper.checkDoubleInput(etClearCost);
        ViewHelper.checkDoubleInput(etClearNetIncomeLoss);
        ViewHelper.checkDoubleInput(etInvestmentOwnerEquity);
        ViewHelper.checkDoubleInput(etResidueLoss);
        ViewHelper.checkDoubleInput(etFinalResidueLoss);
    }

    /**
     * Does nothing for a first-time report; otherwise copies the stored report into the working
     * copy, then shows each value in its view.
     */
    private void fillOldData() {
        if (etpsCompanyRepeal.repealClearSecondAcquisition != null) {
            // Copies into the working copy instead of using the stored object, so edits stay
            // separate until OK copies them back.
            valueCopy(etpsCompanyRepeal.repealClearSecondAcquisition, curRepealClearSecondAcquisition);
            tvClearStartDate.setText(ViewHelper.formatDate(curRepealClearSecondAcquisition.clearStartDate));
            tvClearEndDate.setText(ViewHelper.formatDate(curRepealClearSecondAcquisition.clearEndDate));
            // Only "YES" selects the accountant option; any other value leaves the id at 0 and the
            // label unchanged.
            if (TextUtils.equals(curRepealClearSecondAcquisition.isEngageAccountant, "YES")) {
                curIsEngageAccountantId = 1;
                tvIsEngageAccountant.setText("是");
            }
            etLowOffice.setText(curRepealClearSecondAcquisition.lowOffice);
            etTotalAssets.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.totalAssets));
            etTotalLiability.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.totalLiability));
            etClearStartOtherReceivables.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearStartOtherReceivables));
            etClearStartRecovered.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearStartRecovered));
            etClearStartNotReceivables.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearStartNotReceivables));
            etClearStartFixedAssets.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearStartFixedAssets));
            etFixedAssetsTransferPrice.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.fixedAssetsTransferPrice));
            etFixedAssetsAssignee.setText(curRepealClearSecondAcquisition.fixedAssetsAssignee);
            etIntangibleAssets.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.intangibleAssets));
            etIntangibleAssetsTransferPrice.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.intangibleAssetsTransferPrice));
            etIntangibleAssetsAssignee.setText(curRepealClearSecondAcquisition.intangibleAssetsAssignee);
            etIntangibleAssetsTransferTax.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.intangibleAssetsTransferTax));
            etClearStartOtherPayable.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearStartOtherPayable));
            etCreditor.setText(curRepealClearSecondAcquisition.creditor);
            etCreditorRepayment.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.creditorRepayment));
            etNotPayOtherPayable.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.notPayOtherPayable));
            etClearEndWelfarePayable.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearEndWelfarePayable));
            etAccruedExpensesBalance.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.accruedExpensesBalance));
            etAuditAccruedExpensesBalance.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.auditAccruedExpensesBalance));
            etClearCost.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearCost));
            // "NO" maps to id 2 and the loss label; any other value, including null, maps back to
            // id 1 and the gain label.
            if (TextUtils.equals(curRepealClearSecondAcquisition.clearNetIncomeLossStatus, "NO")) {
                curClearNetIncomeLossStatusId = 2;
                tvClearNetIncomeLossStatus.setText("清算净损失");
            } else {
                curClearNetIncomeLossStatusId = 1;
                tvClearNetIncomeLossStatus.setText("清算净收益");
            }
            etClearNetIncomeLoss.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.clearNetIncomeLoss));
            etInvestmentOwnerEquity.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.investmentOwnerEquity));
            // Same "NO" → id 2 mapping for the residue selector, with the company-loss label.
            if (TextUtils.equals(curRepealClearSecondAcquisition.residueLossStatus, "NO")) {
                curResidueLossStatusId = 2;
                tvResidueLossStatus.setText("公司亏损");
            } else {
                curResidueLossStatusId = 1;
                tvResidueLossStatus.setText("剩余财产");
            }
            etResidueLoss.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.residueLoss));
            // Same "NO" → id 2 mapping for the final residue selector.
            if (TextUtils.equals(curRepealClearSecondAcquisition.finalResidueLossStatus, "NO")) {
                curFinalResidueLossStatusId = 2;
                tvFinalResidueLossStatus.setText("公司亏损");
            } else {
                curFinalResidueLossStatusId = 1;
                tvFinalResidueLossStatus.setText("剩余财产");
            }
            etFinalResidueLoss.setText(ViewHelper.formatDouble2Long(curRepealClearSecondAcquisition.finalResidueLoss));

            // The adapter receives the working copy's list, which valueCopy made as a new
            // ArrayList, so row changes do not alter the stored report's list.
            shareholderAccountingAdapter.setNewData(curRepealClearSecondAcquisition.shareholderAccountingList);
        }
    }

    /**
     * 对应股东承担费用列表
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only menu item id 2 removes a row, at the position the adapter reports; every item still
        // goes to the superclass, whose result is returned.
        if (item.getItemId() == 2) {
            int position = shareholderAccountingAdapter.getPosition();
            shareholderAccountingAdapter.remove(position);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 给Source属性赋值给Target对象
     */
    public void valueCopy(RepealClearSecondAcquisition source, RepealClearSecondAcquisition target) {
        // Plain field-by-field assignment; fillOldData uses it from stored to working copy and OK
        // uses it from working copy to stored, so a new field of the report must be added here to
        // survive both trips.
        target.clearStartDate = source.clearStartDate;
        target.clearEndDate = source.clearEndDate;
        target.isEngageAccountant = source.isEngageAccountant;
        target.lowOffice = source.lowOffice;
        target.totalAssets = source.totalAssets;
        target.totalLiability = source.totalLiability;
        target.clearStartOtherReceivables = source.clearStartOtherReceivables;
        target.clearStartRecovered = source.clearStartRecovered;
        target.clearStartNotReceivables = source.clearStartNotReceivables;
        target.clearStartFixedAssets = source.clearStartFixedAssets;
        target.fixedAssetsTransferPrice = source.fixedAssetsTransferPrice;
        target.fixedAssetsAssignee = source.fixedAssetsAssignee;
        target.intangibleAssets = source.intangibleAssets;
        target.intangibleAssetsTransferPrice = source.intangibleAssetsTransferPrice;
        target.intangibleAssetsAssignee = source.intangibleAssetsAssignee;
        target.intangibleAssetsTransferTax = source.intangibleAssetsTransferTax;
        target.clearStartOtherPayable = source.clearStartOtherPayable;
        target.creditor = source.creditor;
        target.creditorRepayment = source.creditorRepayment;
        target.notPayOtherPayable = source.notPayOtherPayable;
        target.clearEndWelfarePayable = source.clearEndWelfarePayable;
        target.accruedExpensesBalance = source.accruedExpensesBalance;
        target.auditAccruedExpensesBalance = source.auditAccruedExpensesBalance;
        target.clearCost = source.clearCost;
        target.clearNetIncomeLossStatus = source.clearNetIncomeLossStatus;
        target.clearNetIncomeLoss = source.clearNetIncomeLoss;
        target.investmentOwnerEquity = source.investmentOwnerEquity;
        target.residueLossStatus = source.residueLossStatus;
        target.residueLoss = source.residueLoss;
        target.finalResidueLossStatus = source.finalResidueLossStatus;
        target.finalResidueLoss = source.finalResidueLoss;
        // The list object is new but holds the same ShareholderAccounting items, so a change to
        // one row's fields shows on both sides; a null list stays null.
        target.shareholderAccountingList = source.shareholderAccountingList == null
                ? null : new ArrayList<>(source.shareholderAccountingList);
    }

    /**
     * Routes edits from one EditText into the matching field of curRepealClearSecondAcquisition,
     * chosen by the tag given at construction.
     */
    private class RepealReportTextWatcher extends TextWatcherAdapter {
        /**
         * One of the tag constants declared above; a value with no matching case leaves the
         * working copy unchanged.
         */
        private int type;

        public RepealReportTextWatcher(int type) {
            super();
            this.type = type;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // For example, typing "1200.5" into etTotalAssets stores 1200.5 in totalAssets on
                // that keystroke.
                String str = editable.toString();
                switch (type) {
                    // Text fields store the raw string, so clearing the box stores an empty
                    // string.
                    case LOW_OFFICE:
                        curRepealClearSecondAcquisition.lowOffice = str;
                        break;
                    // Numeric fields parse only non-empty text; clearing the box keeps the last
                    // parsed number.
                    case TOTAL_ASSETS:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.totalAssets = Double.parseDouble(str);
                        }
                        break;
                    case TOTAL_LIABILITY:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.totalLiability = Double.parseDouble(str);
                        }
                        break;
                    case CLEAR_START_OTHER_RECEIVABLES:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearStartOtherReceivables = Double.parseDouble(str);
                        }
                        break;
                    case CLEAR_START_RECOVERED:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearStartRecovered = Double.parseDouble(str);
                        }
                        break;
                    case CLEAR_START_NOT_RECEIVABLES:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearStartNotReceivables = Double.parseDouble(str);
                        }
                        break;
                    case CLEAR_START_FIXED_ASSETS:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearStartFixedAssets = Double.parseDouble(str);
                        }
                        break;
                    case FIXED_ASSETS_TRANSFER_PRICE:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.fixedAssetsTransferPrice = Double.parseDouble(str);
                        }
                        break;
                    case FIXED_ASSETS_ASSIGNEE:
                        curRepealClearSecondAcquisition.fixedAssetsAssignee = str;
                        break;
                    case INTANGIBLE_ASSETS:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.intangibleAssets = Double.parseDouble(str);
                        }
                        break;
                    case INTANGIBLE_ASSETS_TRANSFER_PRICE:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.intangibleAssetsTransferPrice = Double.parseDouble(str);
                        }
                        break;
                    case INTANGIBLE_ASSETS_ASSIGNEE:
                        curRepealClearSecondAcquisition.intangibleAssetsAssignee = str;
                        break;
                    case INTANGIBLE_ASSETS_TRANSFER_TAX:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.intangibleAssetsTransferTax = Double.parseDouble(str);
                        }
                        break;
                    case CLEAR_START_OTHER_PAYABLE:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearStartOtherPayable = Double.parseDouble(str);
                        }
                        break;
                    case CREDITOR:
                        curRepealClearSecondAcquisition.creditor = str;
                        break;
                    case CREDITOR_REPAYMENT:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.creditorRepayment = Double.parseDouble(str);
                        }
                        break;
                    case NOT_PAY_OTHER_PAYABLE:
                        curRepealClearSecondAcquisition.notPayOtherPayable = Double.parseDouble(str);
                        break;
                    case CLEAR_END_WELFARE_PAYABLE:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearEndWelfarePayable = Double.parseDouble(str);
                        }
                        break;
                    case ACCRUED_EXPENSES_BALANCE:
                        curRepealClearSecondAcquisition.accruedExpensesBalance = Double.parseDouble(str);
                        break;
                    case AUDIT_ACCRUED_EXPENSES_BALANCE:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.auditAccruedExpensesBalance = Double.parseDouble(str);
                        }
                        break;
                    case CLEAR_COST:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearCost = Double.parseDouble(str);
                        }
                        break;
                    case CLEAR_NET_INCOME_LOSS:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.clearNetIncomeLoss = Double.parseDouble(str);
                        }
                        break;
                    case INVESTMENT_OWNER_EQUITY:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.investmentOwnerEquity = Double.parseDouble(str);
                        }
                        break;
                    case RESIDUE_LOSS:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.residueLoss = Double.parseDouble(str);
                        }
                        break;
                    case FINAL_RESIDUE_LOSS:
                        if (!TextUtils.isEmpty(str)) {
                            curRepealClearSecondAcquisition.finalResidueLoss = Double.parseDouble(str);
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception from parsing is only printed; the target field keeps its previous
                // value and typing continues.
                e.printStackTrace();
            }
        }
    }
}
