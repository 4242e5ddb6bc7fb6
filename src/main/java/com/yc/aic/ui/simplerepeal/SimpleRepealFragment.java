/*
 * Collects the simple-deregistration answers for one enterprise record passed in as a serialized
 * argument, then routes to the next step. initData picks the reason list by the record's writ type
 * and creates empty working objects. initView copies any saved answers into those objects through
 * fillOldData, builds between one and five radio groups for the writ type, and wires the reason
 * dialog, the situation dialog and the Next button. Next checks each required choice and writes
 * the working objects back into the record. It then opens the authorization step when any investor
 * is not a natural person, otherwise the writ step.
 */
package com.yc.aic.ui.simplerepeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.SRWritType;
import com.yc.aic.enums.SimpleRepealParentType;
import com.yc.aic.enums.SimpleRepealSubType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.EtpsRepeal;
import com.yc.aic.model.simplerepeal.SimpleRepealExt;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.RadioListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易注销(个人独资、合伙、有限公司、非公司法人)
 */

public class SimpleRepealFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvUniscid)
    TextView tvUniscid;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.rlReason)
    RelativeLayout rlReason;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.rlv1)
    RadioListView rlv1;
    @BindView(R.id.rlv2)
    RadioListView rlv2;
    @BindView(R.id.rlv3)
    RadioListView rlv3;
    @BindView(R.id.rlv4)
    RadioListView rlv4;
    @BindView(R.id.rlv5)
    RadioListView rlv5;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * The record being edited; it is written to only on Next, after every check passes.
     */
    private EtpsCompanySR etpsCompanySR;
    /**
     * Reason choices for the dialog, chosen by writ type; the list is empty for an unknown type.
     */
    private ArrayList<DictValue> sRepealReasonData;
    private ArrayList<DictValue> sRepealStatusData;
    /**
     * Ids of the chosen reason and situation; -1 means none. Next rejects any value of 0 or below,
     * so usable dictionary ids must be positive.
     */
    private int curReasonId = -1;
    private int curStatusId = -1;
    /**
     * Working copies filled from saved data, the dialogs and the radio groups. They reach
     * etpsCompanySR only when Next succeeds, so leaving the screen earlier changes nothing in the
     * record.
     */
    private EtpsRepeal curEtpsRepeal;
    private SimpleRepealExt curSimpleRepealExt;

    /**
     * Stores the record under the key that initData reads back; putSerializable needs the model to
     * be Serializable.
     */
    public static SimpleRepealFragment newInstance(EtpsCompanySR etpsCompanySR) {
        SimpleRepealFragment fragment = new SimpleRepealFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_SR", etpsCompanySR);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments there is no record to edit, so the screen shows an error toast and
        // closes itself.
        if (getArguments() == null) {
            ToastUtil.showShort("数据异常");
            pop();
            return;
        }
        etpsCompanySR = (EtpsCompanySR) getArguments().getSerializable("ETPS_COMPANY_SR");
        // Each of the four writ types gets its own reason list. Any other value leaves the list
        // empty, so the reason dialog offers nothing and Next can never pass its reason check.
        if (TextUtils.equals(etpsCompanySR.writType, SRWritType.personalOwned.name())) {
            sRepealReasonData = DataProvider.getSRepealReason4();
        } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.partnership.name())) {
            sRepealReasonData = DataProvider.getSRepealReason1();
        } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.nonCorporateCorporation.name())) {
            sRepealReasonData = DataProvider.getSRepealReason2();
        } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.companyLimit.name())) {
            sRepealReasonData = DataProvider.getSRepealReason3();
        } else {
            sRepealReasonData = new ArrayList<>();
        }
        sRepealStatusData = DataProvider.getSRepealStatus();
        curEtpsRepeal = new EtpsRepeal();
        // Marks the repeal as simple; Next copies this value into an existing etpsRepeal as well.
        curEtpsRepeal.isSimpleRpl = "YES";
        curSimpleRepealExt = new SimpleRepealExt();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("企业注销信息");
        initToolbarNav(toolbar);
        //初始化数据
        fillOldData();
        //赋值视图
        if (etpsCompanySR.etpsBaseInfo != null) {
            tvCompanyName.setText(etpsCompanySR.etpsBaseInfo.etpsName);
            tvUniscid.setText(etpsCompanySR.etpsBaseInfo.uniscid);
        }
        // The radio groups are filled from the working copies, so this must run after fillOldData.
        // A stored "YES" preselects the first option and "NO" the second. rlv1 instead preselects
        // SimpleRepealSubType.getIndex of the saved subtype.
        fillRadioListViewData(rlv1, commonArr0, SimpleRepealSubType.getIndex(curSimpleRepealExt.simpleRepealSubType));
        // Which question sits in which group depends on the writ type. Next reads the groups back
        // through the same mapping, so the two branch chains must change together.
        if (TextUtils.equals(etpsCompanySR.writType, SRWritType.personalOwned.name())) {
            //设置个人独资选项
            fillRadioListViewData(rlv2, arr1, getYesNoIndex(curEtpsRepeal.payTax));
            fillRadioListViewData(rlv3, arr2, getYesNoIndex(curEtpsRepeal.cancelBranchFlag));
        } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.partnership.name())) {
            //设置合伙选项
            fillRadioListViewData(rlv2, arr1, getYesNoIndex(curEtpsRepeal.payTax));
            fillRadioListViewData(rlv3, arr2, getYesNoIndex(curEtpsRepeal.cancelBranchFlag));
        } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.nonCorporateCorporation.name())) {
            //设置非公司法人选项
            fillRadioListViewData(rlv2, arr3, getYesNoIndex(curEtpsRepeal.clearFlag));
            fillRadioListViewData(rlv3, arr1, getYesNoIndex(curEtpsRepeal.payTax));
            fillRadioListViewData(rlv4, arr4, getYesNoIndex(curSimpleRepealExt.returnOfficialSeal));
            // rlv4 and rlv5 are made visible here only for the writ types that use them.
            rlv4.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.companyLimit.name())) {
            //设置有限公司选项
            fillRadioListViewData(rlv2, arr5, getYesNoIndex(curEtpsRepeal.invtClearFlag));
            fillRadioListViewData(rlv3, arr6, getYesNoIndex(curEtpsRepeal.cancelBranchFlag));
            fillRadioListViewData(rlv4, arr7, getYesNoIndex(curEtpsRepeal.clearFlag));
            fillRadioListViewData(rlv5, arr1, getYesNoIndex(curEtpsRepeal.payTax));
            rlv4.setVisibility(View.VISIBLE);
            rlv5.setVisibility(View.VISIBLE);
        }
        rlReason.setOnClickListener(view -> {
            // The dialog preselects the current id. The choice updates, in one step, the id that
            // Next validates, the label, and the working repeal.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择注销原因", curReasonId, sRepealReasonData, (dictValue) -> {
                curReasonId = dictValue.id;
                tvReason.setText(dictValue.name);
                curEtpsRepeal.repealReasonId = dictValue.id;
            });
        });
        rlStatus.setOnClickListener(view -> {
            // The chosen dictionary id becomes the parent type through
            // SimpleRepealParentType.getType; fillOldData maps it back with getIndex to reselect
            // it.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择适用简易注销情形", curStatusId, sRepealStatusData, (dictValue) -> {
                curStatusId = dictValue.id;
                tvStatus.setText(dictValue.name);
                curSimpleRepealExt.simpleRepealParentType = SimpleRepealParentType.getType(dictValue.id);
            });
        });
        tvNext.setOnClickListener(view -> {
            // Checks run in screen order and stop at the first missing answer with a toast, so
            // nothing is written until every check passes.
            if (curReasonId <= 0) {
                ToastUtil.showShort("请选择注销原因");
                return;
            }
            if (curStatusId <= 0) {
                ToastUtil.showShort("请选择适用简易注销情形");
                return;
            }
            if (rlv1.getCheckedIndex() < 0) {
                ToastUtil.showShort("请勾选注销具体类型");
                return;
            }
            // The subtype comes from the checked position in rlv1 through
            // SimpleRepealSubType.getType.
            curSimpleRepealExt.simpleRepealSubType = SimpleRepealSubType.getType(rlv1.getCheckedIndex());

            if (TextUtils.equals(etpsCompanySR.writType, SRWritType.personalOwned.name())) {
                if (rlv2.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选清税情况");
                    return;
                }
                if (rlv3.getCheckedIndex() < 0) {
                    ToastUtil.showShort("分支机构注销登记情况");
                    return;
                }

                // Index 0, the first option, is stored as "YES" and any other index as "NO", the
                // reverse of getYesNoIndex. For example, checking "未涉及纳税义务" (index 1) stores
                // payTax "NO".
                curEtpsRepeal.payTax = (rlv2.getCheckedIndex() == 0 ? "YES" : "NO");
                curEtpsRepeal.cancelBranchFlag = (rlv3.getCheckedIndex() == 0 ? "YES" : "NO");

            } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.partnership.name())) {
                if (rlv2.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选清税情况");
                    return;
                }
                if (rlv3.getCheckedIndex() < 0) {
                    ToastUtil.showShort("分支机构注销登记情况");
                    return;
                }

                curEtpsRepeal.payTax = (rlv2.getCheckedIndex() == 0 ? "YES" : "NO");
                curEtpsRepeal.cancelBranchFlag = (rlv3.getCheckedIndex() == 0 ? "YES" : "NO");

            } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.nonCorporateCorporation.name())) {
                if (rlv2.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选债权债务清理情况");
                    return;
                }
                if (rlv3.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选清税情况");
                    return;
                }
                if (rlv4.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选缴回公章情况");
                    return;
                }
                curEtpsRepeal.clearFlag = (rlv2.getCheckedIndex() == 0 ? "YES" : "NO");
                curEtpsRepeal.payTax = (rlv3.getCheckedIndex() == 0 ? "YES" : "NO");
                curSimpleRepealExt.returnOfficialSeal = (rlv4.getCheckedIndex() == 0 ? "YES" : "NO");
            } else if (TextUtils.equals(etpsCompanySR.writType, SRWritType.companyLimit.name())) {
                if (rlv2.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选对外投资清理情况");
                    return;
                }
                if (rlv3.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选分公司注销登记情况");
                    return;
                }
                if (rlv4.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选债权债务清理情况");
                    return;
                }
                if (rlv5.getCheckedIndex() < 0) {
                    ToastUtil.showShort("请勾选清税情况");
                    return;
                }

                curEtpsRepeal.invtClearFlag = (rlv2.getCheckedIndex() == 0 ? "YES" : "NO");
                curEtpsRepeal.cancelBranchFlag = (rlv3.getCheckedIndex() == 0 ? "YES" : "NO");
                curEtpsRepeal.clearFlag = (rlv4.getCheckedIndex() == 0 ? "YES" : "NO");
                curEtpsRepeal.payTax = (rlv5.getCheckedIndex() == 0 ? "YES" : "NO");
            }
            // A record without a repeal takes the working object whole. An existing repeal gets
            // only these fields copied in, so its other fields are kept.
            if (etpsCompanySR.etpsRepeal == null) {
                etpsCompanySR.etpsRepeal = curEtpsRepeal;
            } else {
                etpsCompanySR.etpsRepeal.repealReasonId = curEtpsRepeal.repealReasonId;
                etpsCompanySR.etpsRepeal.isSimpleRpl = curEtpsRepeal.isSimpleRpl;
                etpsCompanySR.etpsRepeal.payTax = curEtpsRepeal.payTax;
                etpsCompanySR.etpsRepeal.clearFlag = curEtpsRepeal.clearFlag;
                etpsCompanySR.etpsRepeal.cancelBranchFlag = curEtpsRepeal.cancelBranchFlag;
                etpsCompanySR.etpsRepeal.invtClearFlag = curEtpsRepeal.invtClearFlag;

            }
            // Same rule as for the repeal: adopt the working extension whole, or copy only its
            // three fields into the existing one.
            if (etpsCompanySR.simpleRepealExt == null) {
                etpsCompanySR.simpleRepealExt = curSimpleRepealExt;
            } else {
                etpsCompanySR.simpleRepealExt.simpleRepealParentType = curSimpleRepealExt.simpleRepealParentType;
                etpsCompanySR.simpleRepealExt.simpleRepealSubType = curSimpleRepealExt.simpleRepealSubType;
                etpsCompanySR.simpleRepealExt.returnOfficialSeal = curSimpleRepealExt.returnOfficialSeal;
            }
            //判断authFlag，决定跳转到哪个
            boolean authFlag = false;
            // Any investor whose entity type is not a natural person sends the flow to the
            // authorization step. A list of only natural persons, or a null or empty list, goes
            // straight to the writ step.
            if (etpsCompanySR.etpsInvestorList != null && !etpsCompanySR.etpsInvestorList.isEmpty()) {
                for (EtpsInvestor etpsInvestor : etpsCompanySR.etpsInvestorList) {
                    if (!ViewHelper.isNaturalPerson(etpsInvestor.entityTypeGbId)) {
                        authFlag = true;
                        break;
                    }
                }
                if (!authFlag) {
                    NavigatorUtil.navigateToSRWrit(etpsCompanySR);
                } else {
                    NavigatorUtil.navigateToSRepealAuth(etpsCompanySR);
                }
            } else {
                NavigatorUtil.navigateToSRWrit(etpsCompanySR);
            }

        });
    }

    /**
     * Maps "YES" to 0 and "NO" to 1 for preselection. Null, empty or any other text gives -1,
     * which leaves no option checked.
     */
    public int getYesNoIndex(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        } else if (TextUtils.equals(value, "YES")) {
            return 0;
        } else if (TextUtils.equals(value, "NO")) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Copies a saved repeal and extension into the working copies and restores the reason and
     * status ids and labels. A saved reason id missing from the current list leaves curReasonId at
     * -1, so the user must choose again. The loops do not stop at a match, so with duplicate ids
     * the last one wins.
     */
    private void fillOldData() {
        if (etpsCompanySR.etpsRepeal != null) {
            curEtpsRepeal.payTax = etpsCompanySR.etpsRepeal.payTax;
            curEtpsRepeal.clearFlag = etpsCompanySR.etpsRepeal.clearFlag;
            curEtpsRepeal.cancelBranchFlag = etpsCompanySR.etpsRepeal.cancelBranchFlag;
            curEtpsRepeal.invtClearFlag = etpsCompanySR.etpsRepeal.invtClearFlag;
            curEtpsRepeal.repealReasonId = etpsCompanySR.etpsRepeal.repealReasonId;
            for (DictValue dictValue : sRepealReasonData) {
                if (dictValue.id == etpsCompanySR.etpsRepeal.repealReasonId) {
                    curReasonId = dictValue.id;
                    tvReason.setText(dictValue.name);
                }
            }
        }
        if (etpsCompanySR.simpleRepealExt != null) {
            curSimpleRepealExt.simpleRepealParentType = etpsCompanySR.simpleRepealExt.simpleRepealParentType;
            curSimpleRepealExt.simpleRepealSubType = etpsCompanySR.simpleRepealExt.simpleRepealSubType;
            curSimpleRepealExt.returnOfficialSeal = etpsCompanySR.simpleRepealExt.returnOfficialSeal;
            for (DictValue dictValue : sRepealStatusData) {
                // Status dictionary ids are compared with the parent type's index, mirroring the
                // getType(dictValue.id) call in the status dialog.
                if (dictValue.id == SimpleRepealParentType.getIndex(etpsCompanySR.simpleRepealExt.simpleRepealParentType)) {
                    curStatusId = dictValue.id;
                    tvStatus.setText(dictValue.name);
                }
            }
        }
    }

    /**
     * Each array holds a group title at position 0 followed by its options. Option order matters
     * because the first option is saved as "YES". commonArr0 has an empty title, and its options
     * follow SimpleRepealSubType.
     */
    public String[] commonArr0 = {"", SimpleRepealSubType.NO_DEBT.getDesc(), SimpleRepealSubType.CREDITOR_DEBT_SETTLEMENT.getDesc(), SimpleRepealSubType.BANKRUPTCY_PROCEDURE.getDesc()};
    public String[] arr1 = {"清税情况", "已经清理完毕", "未涉及纳税义务"};
    public String[] arr2 = {"分支机构注销登记情况", "已办理完毕", "无分支机构"};
    public String[] arr3 = {"债权债务清理情况", "主管部门或者清算组织负责清理债权债务", "债权债务已清算完毕"};
    public String[] arr4 = {"缴回公章情况", "已缴回", "未缴回"};
    public String[] arr5 = {"对外投资清理情况", "已清理完毕", "无对外投资"};
    public String[] arr6 = {"分公司注销登记情况", "已办理完毕", "无分公司"};
    public String[] arr7 = {"债权债务清理情况", "已清理完毕", "无债权债务"};

    /**
     * Sets arr[0] as the title and adds one model per remaining entry, checking the one at index +
     * 1. Example: arr1 with index 0 gives title "清税情况", with "已经清理完毕" checked and "未涉及纳税义务"
     * unchecked; index -1 checks none.
     */
    public void fillRadioListViewData(RadioListView rlv, String[] arr, int index) {
        List<SRRadioModel> list = new ArrayList<>();
        rlv.setTitle(arr[0]);
        for (int i = 1; i < arr.length; i++) {
            list.add(new SRRadioModel(arr[i], i == index + 1));
        }
        rlv.setData(list);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sr_persoanl_owned;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
