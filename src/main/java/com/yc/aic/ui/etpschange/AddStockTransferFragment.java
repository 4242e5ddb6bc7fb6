/*
 * Screen for adding a new share-transfer entry or editing an existing one. initData reads the
 * arguments and loads the pre-change company snapshot from ObjectBox. That snapshot is stored as
 * JSON in a ChangeData row found by enterprise id and company type. initData then turns the
 * snapshot's investors into transferor choices and the passed-in change's investors into
 * transferee choices. initView fills the form, and its listeners write every edit into the working
 * copy curStockTransfer. On confirm, the working copy is checked and copied into the entry. The
 * entry and its list position are then posted as Event.AddStockTransfer, and the screen pops.
 * initView reads the lists and working copy that initData builds, so initData must run first.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.enums.CetfType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.StockTransfer;
import com.yc.aic.model.boxentity.ChangeData;
import com.yc.aic.model.boxentity.ChangeData_;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;

import io.objectbox.Box;

import java.util.ArrayList;

public class AddStockTransferFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvStockFrom)
    TextView tvStockFrom;
    @BindView(R.id.rlStockFrom)
    RelativeLayout rlStockFrom;
    @BindView(R.id.tvStockFromCard)
    TextView tvStockFromCard;
    @BindView(R.id.tvStockTo)
    TextView tvStockTo;
    @BindView(R.id.rlStockTo)
    RelativeLayout rlStockTo;
    @BindView(R.id.tvStockToCard)
    TextView tvStockToCard;
    @BindView(R.id.etStockNum)
    EditText etStockNum;
    @BindView(R.id.etTransferActlAmount)
    EditText etTransferActlAmount;
    @BindView(R.id.etBuyStockNum)
    EditText etBuyStockNum;
    @BindView(R.id.tvSure)
    TextView tvSure;
    /**
     * Choice lists for the two select dialogs. Each DictValue's id equals the investor's index in
     * its source list.
     */
    private ArrayList<DictValue> beforeData;
    private ArrayList<DictValue> afterData;
    /**
     * Index of the chosen transferor in beforeData, passed to the dialog as the preselected item.
     * A value of -1 means nothing is chosen yet.
     */
    private int curBeforeIndex = -1;
    private int curAfterIndex = -1;
    private EtpsCompanyChange beforeEtpsCompanyChange;
    private EtpsCompanyChange afterEtpsCompanyChange;
    /**
     * Working copy that the form edits. The entry being edited is written only when the confirm
     * checks pass, so leaving the screen another way keeps its old values.
     */
    private StockTransfer curStockTransfer;
    /**
     * -1 means add mode; otherwise this is the index of the edited entry. The value selects the
     * toolbar title and is sent back with the result event.
     */
    private int position = -1;
    /**
     * The entry passed in for editing, or null when adding.
     */
    private StockTransfer stockTransfer;

    public Box<ChangeData> beforeChangeDataBox;

    public static AddStockTransferFragment newInstance(StockTransfer stockTransfer, EtpsCompanyChange etpsCompanyChange, int position) {
        AddStockTransferFragment fragment = new AddStockTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("STOCK_TRANSFER", stockTransfer);
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        curStockTransfer = new StockTransfer();

        // The box must be set before getBeforeEtpsCompanyChange() runs below, because that lookup
        // queries it.
        beforeChangeDataBox = AppContext.getInstance().getBoxStore().boxFor(ChangeData.class);

        stockTransfer = (StockTransfer) getArguments().getSerializable("STOCK_TRANSFER");
        afterEtpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        position = getArguments().getInt("POSITION", -1);
        // This must follow the argument reads, since the query keys come from
        // afterEtpsCompanyChange.
        beforeEtpsCompanyChange = getBeforeEtpsCompanyChange();

        beforeData = new ArrayList<>();
        afterData = new ArrayList<>();
        fillSelectDialogData();
    }

    // parentId 1: investor identified by a certificate; 2: investor identified by a licence
    private void fillSelectDialogData() {
        // Each investor with a non-empty cetfId gets parentId 1, the certificate number in remark
        // and its type in dictId. Every other investor gets parentId 2, the licence number and
        // type, and the accredit name and number in code and groupCode. For example, if the second
        // of three investors has no cetfId, its entry has id 1 and parentId 2.
        int beforeIndex = 0;
        // If no snapshot is stored, beforeData stays empty and the transferor dialog has nothing
        // to offer.
        if (null != beforeEtpsCompanyChange && null != beforeEtpsCompanyChange.etpsInvestorList) {
            for (EtpsInvestor etpsInvestor : beforeEtpsCompanyChange.etpsInvestorList) {
                DictValue dictValue = new DictValue(beforeIndex, etpsInvestor.invtName);
                if (!TextUtils.isEmpty(etpsInvestor.cetfId)) {
                    dictValue.remark = etpsInvestor.cetfId;
                    dictValue.dictId = etpsInvestor.cetfTypeId;
                    dictValue.parentId = 1;
                } else {
                    dictValue.remark = etpsInvestor.licNo;
                    dictValue.dictId = etpsInvestor.licTypeId;
                    dictValue.parentId = 2;
                    dictValue.code = etpsInvestor.accreditName;
                    dictValue.groupCode = etpsInvestor.accreditNumber;
                }
                beforeData.add(dictValue);
                beforeIndex += 1;
            }
        }

        int afterIndex = 0;
        if (null != afterEtpsCompanyChange.etpsInvestorList) {
            for (EtpsInvestor etpsInvestor : afterEtpsCompanyChange.etpsInvestorList) {
                DictValue dictValue = new DictValue(afterIndex, etpsInvestor.invtName);
                if (!TextUtils.isEmpty(etpsInvestor.cetfId)) {
                    dictValue.remark = etpsInvestor.cetfId;
                    dictValue.dictId = etpsInvestor.cetfTypeId;
                    dictValue.parentId = 1;
                } else {
                    dictValue.remark = etpsInvestor.licNo;
                    dictValue.dictId = etpsInvestor.licTypeId;
                    dictValue.parentId = 2;
                    dictValue.code = etpsInvestor.accreditName;
                    dictValue.groupCode = etpsInvestor.accreditNumber;
                }
                afterData.add(dictValue);
                afterIndex += 1;
            }
        }
    }

    @Override
    protected void initView() {
        // A non-negative position marks edit mode, so the title reads as editing rather than
        // adding.
        if (position < 0) {
            toolbarTitle.setText("添加股权转让协议信息");
        } else {
            toolbarTitle.setText("编辑股权转让协议信息");
        }

        initToolbarNav(toolbar);

        ViewHelper.checkDoubleInput(etStockNum);
        ViewHelper.checkDoubleInput(etTransferActlAmount);
        ViewHelper.checkDoubleInput(etBuyStockNum);

        if (null != stockTransfer) {
            tvStockFrom.setText(stockTransfer.stockFrom);
            // Restores the dialog preselection by matching the stored name. The first investor
            // with that name wins, and no match leaves the index at -1.
            for (DictValue dictValue : beforeData) {
                if (TextUtils.equals(dictValue.name, stockTransfer.stockFrom)) {
                    curBeforeIndex = dictValue.id;
                    break;
                }
            }
            tvStockFromCard.setText(stockTransfer.stockFromCard);
            tvStockTo.setText(stockTransfer.stockTo);
            for (DictValue dictValue : afterData) {
                if (TextUtils.equals(dictValue.name, stockTransfer.stockTo)) {
                    curAfterIndex = dictValue.id;
                    break;
                }
            }
            tvStockToCard.setText(stockTransfer.stockToCard);
            etStockNum.setText(stockTransfer.stockNum);
            etTransferActlAmount.setText(stockTransfer.actl);
            etBuyStockNum.setText(stockTransfer.buyStockNum);

            // Seeds the working copy with every field, including the identity fields not shown on
            // screen. Confirming without touching a picker therefore keeps the old values.
            curStockTransfer.stockFrom = stockTransfer.stockFrom;
            curStockTransfer.stockFromCard = stockTransfer.stockFromCard;
            curStockTransfer.stockTo = stockTransfer.stockTo;
            curStockTransfer.stockToCard = stockTransfer.stockToCard;
            curStockTransfer.stockNum = stockTransfer.stockNum;
            curStockTransfer.actl = stockTransfer.actl;
            curStockTransfer.buyStockNum = stockTransfer.buyStockNum;

            curStockTransfer.stockToCetfTypeId = stockTransfer.stockToCetfTypeId;
            curStockTransfer.stockFromCetfTypeId = stockTransfer.stockFromCetfTypeId;
            curStockTransfer.fromAccreditType = stockTransfer.fromAccreditType;
            curStockTransfer.fromAccreditName = stockTransfer.fromAccreditName;
            curStockTransfer.fromAccreditNumber = stockTransfer.fromAccreditNumber;
            curStockTransfer.toAccreditName = stockTransfer.toAccreditName;
            curStockTransfer.toAccreditNumber = stockTransfer.toAccreditNumber;
            curStockTransfer.toAccreditType = stockTransfer.toAccreditType;
        }

        // The text listeners are attached after the setText calls above. The prefill therefore
        // does not pass through them, which is why the fields were copied by hand.
        etStockNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curStockTransfer.stockNum = editable.toString();
            }
        });

        etTransferActlAmount.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curStockTransfer.actl = editable.toString();
            }
        });

        etBuyStockNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curStockTransfer.buyStockNum = editable.toString();
            }
        });

        // Picking a transferor shows its name and number and stores the index for next time. For a
        // certificate holder (parentId 1) it keeps the certificate type and blanks the accredit
        // fields. For a licence holder (parentId 2) it clears the certificate type and stores the
        // accredit name and number, with the accredit type set to CetfType.ID_CARD's id.
        rlStockFrom.setOnClickListener(view -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择转让方", curBeforeIndex, beforeData, dictValue -> {
            tvStockFrom.setText(dictValue.name);
            tvStockFromCard.setText(dictValue.remark);

            curBeforeIndex = dictValue.id;

            if (dictValue.parentId == 1) {
                curStockTransfer.stockFromCetfTypeId = dictValue.dictId;
                curStockTransfer.fromAccreditName = "";
                curStockTransfer.fromAccreditNumber = "";
                curStockTransfer.fromAccreditType = null;
            } else if (dictValue.parentId == 2) {
                curStockTransfer.stockFromCetfTypeId = null;
                curStockTransfer.fromAccreditName = dictValue.code;
                curStockTransfer.fromAccreditNumber = dictValue.groupCode;
                curStockTransfer.fromAccreditType = CetfType.ID_CARD.getId();
            }

            curStockTransfer.stockFrom = dictValue.name;
            curStockTransfer.stockFromCard = dictValue.remark;
        }));

        // Mirror of the transferor picker, writing the to-side fields from afterData.
        rlStockTo.setOnClickListener(view -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择受让方", curAfterIndex, afterData, dictValue -> {
            tvStockTo.setText(dictValue.name);
            tvStockToCard.setText(dictValue.remark);

            curAfterIndex = dictValue.id;

            if (dictValue.parentId == 1) {
                curStockTransfer.stockToCetfTypeId = dictValue.dictId;
                curStockTransfer.toAccreditName = "";
                curStockTransfer.toAccreditNumber = "";
                curStockTransfer.toAccreditType = null;
            } else if (dictValue.parentId == 2) {
                curStockTransfer.stockToCetfTypeId = null;
                curStockTransfer.toAccreditName = dictValue.code;
                curStockTransfer.toAccreditNumber = dictValue.groupCode;
                curStockTransfer.toAccreditType = CetfType.ID_CARD.getId();
            }

            curStockTransfer.stockTo = dictValue.name;
            curStockTransfer.stockToCard = dictValue.remark;
        }));


        // The checks run in a fixed order: transferee, transferor, then the three amounts. The
        // first empty field shows its toast and ends the click.
        tvSure.setOnClickListener(view -> {
            if (TextUtils.isEmpty(ViewHelper.getText(tvStockTo))) {
                ToastUtil.showShort("请选择受让方");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(tvStockFrom))) {
                ToastUtil.showShort("请选择转让方");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etStockNum))) {
                ToastUtil.showShort("请输入转让的股权数额");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etTransferActlAmount))) {
                ToastUtil.showShort("请输入转让的实缴金额");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etBuyStockNum))) {
                ToastUtil.showShort("请输入受让方购买金额");
                return;
            }

            // The paid-in amount may not exceed the transferred share amount. For example, 100 and
            // 120 is rejected, while 100 and 100 passes. Text that does not parse as a number ends
            // the click without a toast or a post.
            try {
                Double stockNum = Double.valueOf(ViewHelper.getText(etStockNum));
                Double actl = Double.valueOf(ViewHelper.getText(etTransferActlAmount));
                if (stockNum < actl) {
                    ToastUtil.showShort("转让的实缴金额不能大于转让的股权数额");
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }

            // In edit mode the working copy is copied back field by field into the entry that was
            // passed in. In add mode the working copy itself becomes the result.
            if (null != stockTransfer) {
                stockTransfer.stockFrom = curStockTransfer.stockFrom;
                stockTransfer.stockFromCard = curStockTransfer.stockFromCard;
                stockTransfer.stockTo = curStockTransfer.stockTo;
                stockTransfer.stockToCard = curStockTransfer.stockToCard;
                stockTransfer.stockNum = curStockTransfer.stockNum;
                stockTransfer.buyStockNum = curStockTransfer.buyStockNum;
                stockTransfer.actl = curStockTransfer.actl;

                stockTransfer.stockToCetfTypeId = curStockTransfer.stockToCetfTypeId;
                stockTransfer.stockFromCetfTypeId = curStockTransfer.stockFromCetfTypeId;
                stockTransfer.fromAccreditType = curStockTransfer.fromAccreditType;
                stockTransfer.fromAccreditName = curStockTransfer.fromAccreditName;
                stockTransfer.fromAccreditNumber = curStockTransfer.fromAccreditNumber;
                stockTransfer.toAccreditName = curStockTransfer.toAccreditName;
                stockTransfer.toAccreditNumber = curStockTransfer.toAccreditNumber;
                stockTransfer.toAccreditType = curStockTransfer.toAccreditType;
            } else {
                stockTransfer = curStockTransfer;
            }
            // The receiver gets the position with the entry, so it can tell a new entry (-1) from
            // a replacement at that index.
            BusUtil.post(new Event.AddStockTransfer(stockTransfer, position));
            pop();
        });
    }

    /**
     * Returns null when no snapshot row exists; otherwise it parses the row's JSON into an
     * EtpsCompanyChange.
     */
    public EtpsCompanyChange getBeforeEtpsCompanyChange() {
        ChangeData changeData = getBeforeChangeData();
        if (null != changeData) {
            return Convert.fromJson(changeData.json, EtpsCompanyChange.class);
        }
        return null;
    }

    /**
     * Matches both enterprise id and company type and takes the first hit. afterEtpsCompanyChange
     * and its etpsBaseInfo must already be set.
     */
    public ChangeData getBeforeChangeData() {
        return beforeChangeDataBox.query()
                .equal(ChangeData_.etpsId, afterEtpsCompanyChange.etpsBaseInfo.etpsId)
                .equal(ChangeData_.companyType, afterEtpsCompanyChange.companyType)
                .build()
                .findFirst();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_add_stock_transfer;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
