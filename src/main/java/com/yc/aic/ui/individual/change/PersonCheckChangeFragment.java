/*
 * Compares two snapshots of an individual business record, one before an edit and one after, turns
 * each difference into an EtpsChangeItem, shows the list, and hands it to the submission screen.
 * newInstance packs both snapshots into the fragment arguments. initData reads them back and runs
 * checkAllChangeItem, which calls six comparison methods in a fixed order. Each method appends to
 * the shared etpsChangeItems list through getChangeItem, which numbers titles from the changeCount
 * field. initView binds that list to the adapter and, when the list is not empty, wires the next
 * button to send a copy of the after-snapshot, carrying the list, onward.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.enums.ChangeType;
import com.yc.aic.enums.PersonChangeType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.model.EtpsChangeItem;
import com.yc.aic.model.individual.OtherPbOperator;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.ChangedInfoAdapter;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonCheckChangeFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvChanged)
    RecyclerView rvChanged;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Snapshot of the record as it was before the edit. It is read from the arguments in initData
     * and passed unchanged to ChangeSubmitSpecificationFragment.
     */
    private EtpsInvididual beforeEtpsInvididualChange;
    /**
     * Snapshot of the edited record. It is only read here; the click handler clones it before
     * attaching the change list.
     */
    private EtpsInvididual afterEtpsInvididualChange;

    /**
     * Running counter behind the "变更事项N" titles. getChangeItem and getBranchChangeItem both
     * pre-increment it, so numbering starts at 1 and follows creation order.
     */
    private int changeCount = 0;


    /**
     * Single list filled by the check methods. The same instance is given to the adapter and later
     * assigned to the submitted copy's etpsChangeList.
     */
    private ArrayList<EtpsChangeItem> etpsChangeItems;
    private ChangedInfoAdapter changedInfoAdapter;

    /**
     * The two argument keys must match the strings initData reads. The snapshots travel as
     * Serializable values in the Bundle.
     */
    public static PersonCheckChangeFragment newInstance(EtpsInvididual beforeEtpsInvididualChange,
                                                        EtpsInvididual afterEtpsInvididualChange) {
        PersonCheckChangeFragment f = new PersonCheckChangeFragment();
        Bundle b = new Bundle();
        b.putSerializable("beforeEtpsInvididualChange", beforeEtpsInvididualChange);
        b.putSerializable("afterEtpsInvididualChange", afterEtpsInvididualChange);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initData() {
        // The snapshots are restored from the arguments set in newInstance. A missing key yields
        // null, which checkAllChangeItem handles by leaving the screen.
        beforeEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable(
                "beforeEtpsInvididualChange");
        afterEtpsInvididualChange = (EtpsInvididual) getArguments().getSerializable(
                "afterEtpsInvididualChange");
        // The list and adapter are created before checkAllChangeItem runs, because the check
        // methods append to the list straight away.
        etpsChangeItems = new ArrayList<EtpsChangeItem>();
        changedInfoAdapter = new ChangedInfoAdapter();
        checkAllChangeItem();
    }


    @Override
    protected IPresenter createPresenter() {
        // The screen has no presenter. All work happens locally in this fragment.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_changed;
    }


    @Override
    protected void initView() {

        toolbarTitle.setText("变更(备案)内容列表");
        initToolbarNav(toolbar);

        // The empty view is built against the RecyclerView's parent. The adapter shows it when the
        // list has no items.
        View emptyView = ViewHelper.getEmptyView((ViewGroup) rvChanged.getParent());
        rvChanged.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvChanged.setAdapter(changedInfoAdapter);
        // The adapter gets the very list built by the checks, so what it displays matches what is
        // later submitted.
        changedInfoAdapter.setNewData(etpsChangeItems);
        changedInfoAdapter.setEmptyView(emptyView);
        // Whether the button is enabled is decided once, from the list size at this moment. An
        // empty list disables the button, greys its background and attaches no click listener.
        if (etpsChangeItems.size() <= 0) {
            btnNext.setEnabled(false);
            btnNext.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);
        } else {
            btnNext.setOnClickListener(view -> {
                EtpsInvididual etpsInvididualStart = null;
                // The after-snapshot is cloned, so that fields set for submission go on the copy
                // rather than directly on afterEtpsInvididualChange.
                try {
                    etpsInvididualStart = (EtpsInvididual) afterEtpsInvididualChange.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                // A failed clone leaves etpsInvididualStart null. The user sees a toast and
                // navigation is skipped.
                if(etpsInvididualStart == null){
                    ToastUtil.showShort("变更后数据拷贝异常");
                    return;
                }

                // An empty operator list on the copy is replaced with null before submission. A
                // null list stays null.
                if(etpsInvididualStart.otherPbOperatorList!=null&&etpsInvididualStart.otherPbOperatorList.isEmpty()){
                    etpsInvididualStart.otherPbOperatorList = null;
                }

                // The change items are attached to the copy, which is then sent on together with
                // the untouched before-snapshot.
                etpsInvididualStart.etpsChangeList = etpsChangeItems;
                NavigatorUtil.navigate(ChangeSubmitSpecificationFragment.newInstance(etpsInvididualStart,
                        beforeEtpsInvididualChange));
            });
        }
    }

    /**
     * Runs the comparisons in a fixed order: name, address, other operators, capital, operator
     * details, business scope. That order sets the list order and the title numbers.
     */
    private void checkAllChangeItem() {
        // If either snapshot is missing, the user sees a toast and the fragment pops itself. The
        // return stops the checks, which all dereference both snapshots.
        if (beforeEtpsInvididualChange == null ||
                afterEtpsInvididualChange == null) {
            ToastUtil.showShort("原始数据或修改的数据异常");
            pop();
            return;
        }

        checkEtpsNameChange();
        checkEtpsAddressChange();
        checkEtpsLegalOtherChange();
        checkCptlTotalChange();
        checkInvestorInfoChange();
        checkTrdScopeChange();

    }

    /**
     * Compares the other-operator lists and picks one of three cases. If before is empty and after
     * is not, it adds an OTHER item from "无" to the names joined by newlines, plus a
     * TRD_TIME_LIMIT item from "个体" to "家庭". The reverse case adds the mirrored pair. Otherwise,
     * lists of different sizes are compared as joined name strings, and lists of equal size are
     * compared person by person through their cerNo.
     */
    private void checkEtpsLegalOtherChange() {
        if (beforeEtpsInvididualChange.otherPbOperatorList.size()==0&&afterEtpsInvididualChange.otherPbOperatorList.size()>0) {
            String afterInfo = "";
            //组合后的使用人信息
            for (int idx=0;idx<afterEtpsInvididualChange.otherPbOperatorList.size();idx++){
                if (idx==0) {
                    afterInfo=(afterEtpsInvididualChange.otherPbOperatorList.get(0).name);
                } else {
                    afterInfo=(afterInfo+"\n"+afterEtpsInvididualChange.otherPbOperatorList.get(idx).name);
                }
            }
            etpsChangeItems.add(getChangeItem(PersonChangeType.OTHER, "无", afterInfo));

            etpsChangeItems.add(getChangeItem(PersonChangeType.TRD_TIME_LIMIT, "个体", "家庭"));
        } else if (afterEtpsInvididualChange.otherPbOperatorList.size()==0&&beforeEtpsInvididualChange.otherPbOperatorList.size()>0) {

            String beforeInfo = "";
            //组合后的使用人信息
            for (int idx=0;idx<beforeEtpsInvididualChange.otherPbOperatorList.size();idx++){
                if (idx==0) {
                    beforeInfo=(beforeEtpsInvididualChange.otherPbOperatorList.get(0).name);
                } else {
                    beforeInfo=(beforeInfo+"\n"+beforeEtpsInvididualChange.otherPbOperatorList.get(idx).name);
                }
            }
            etpsChangeItems.add(getChangeItem(PersonChangeType.OTHER,beforeInfo,"无"));

            etpsChangeItems.add(getChangeItem(PersonChangeType.TRD_TIME_LIMIT, "家庭", "个体"));
        }else if (afterEtpsInvididualChange.otherPbOperatorList.size()>0&&afterEtpsInvididualChange.otherPbOperatorList.size()>0) {

            // When the counts differ, the whole before list and the whole after list are each
            // shown as one newline-joined block in a single OTHER item.
            if (afterEtpsInvididualChange.otherPbOperatorList.size()!=beforeEtpsInvididualChange.otherPbOperatorList.size()) {
                String beforeInfo = "";
                //组合后的使用人信息
                for (int idx = 0; idx < beforeEtpsInvididualChange.otherPbOperatorList.size(); idx++) {
                    if (idx == 0) {
                        beforeInfo = (beforeEtpsInvididualChange.otherPbOperatorList.get(0).name);
                    } else {
                        beforeInfo = (beforeInfo + "\n" + beforeEtpsInvididualChange.otherPbOperatorList.get(idx).name);
                    }
                }
                String afterInfo = "";
                //组合后的使用人信息
                for (int idx = 0; idx < afterEtpsInvididualChange.otherPbOperatorList.size(); idx++) {
                    if (idx == 0) {
                        afterInfo = (afterEtpsInvididualChange.otherPbOperatorList.get(0).name);
                    } else {
                        afterInfo = (afterInfo + "\n" + afterEtpsInvididualChange.otherPbOperatorList.get(idx).name);
                    }
                }
                etpsChangeItems.add(getChangeItem(PersonChangeType.OTHER, beforeInfo, afterInfo));
            }else {
                StringBuilder beforeInfo = new StringBuilder();
                StringBuilder afterInfo = new StringBuilder();
                // Each map is keyed by cerNo. Entries with an empty cerNo are skipped, and if a
                // cerNo repeats, the later name overwrites the earlier one.
                Map<String, String> afterMap = new HashMap<String, String>();
                Map<String, String> beforeMap = new HashMap<String, String>();
                for (OtherPbOperator entity : afterEtpsInvididualChange.otherPbOperatorList) {
                    if (!TextUtils.isEmpty(entity.cerNo))
                        afterMap.put(entity.cerNo, entity.name);
                }
                for (OtherPbOperator entity : beforeEtpsInvididualChange.otherPbOperatorList) {
                    if (!TextUtils.isEmpty(entity.cerNo))
                        beforeMap.put(entity.cerNo, entity.name);
                }

                // For each after cerNo whose name differs from the before entry, including a cerNo
                // that is new, the after name is appended with "、". The before name is appended
                // only if that cerNo existed before. HashMap iteration order is unspecified, so
                // the order of names in the text may vary.
                for (String cerNo : afterMap.keySet()) {
                    String after = afterMap.get(cerNo);
                    String before = beforeMap.get(cerNo);
                    if (!TextUtils.equals(after, before)) {
                        if (before != null) {
                            beforeInfo.append(before);
                            beforeInfo.append("、");
                        }
                        afterInfo.append(after);
                        afterInfo.append("、");
                    }
                }
                // Appends cerNos present only before. Example: before {1:A, 2:B} and after {1:A,
                // 3:C}. Key 1 matches and is skipped. Key 3 gives afterInfo "C、". Key 2 then gives
                // beforeInfo "B、", so the item reads "B、" → "C、".
                for (String cerNo : beforeMap.keySet()) {
                    if (!afterMap.containsKey(cerNo)) {
                        beforeInfo.append(beforeMap.get(cerNo));
                        beforeInfo.append("、");
                    }
                }

                // Adds an item only if some name differed. Both strings keep their trailing "、".
                if (beforeInfo.length() > 0 || afterInfo.length() > 0) {
                    etpsChangeItems.add(getChangeItem(PersonChangeType.OTHER, beforeInfo.toString(), afterInfo.toString()));
                }
            }
        }
    }

    /**
     * Requires both base infos to be present and both scopes to be non-empty. A scope that is
     * filled in or cleared produces no item. A differing scope is recorded under
     * PersonChangeType.COMPANY_TYPE.
     */
    private void checkTrdScopeChange() {
        //经营范围
        if (afterEtpsInvididualChange.etpsPbBaseinfo != null
                && beforeEtpsInvididualChange.etpsPbBaseinfo != null) {
            if (!TextUtils.isEmpty(afterEtpsInvididualChange.etpsPbBaseinfo.opsCope)
                    && !TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbBaseinfo.opsCope)
            ) {
                if (!afterEtpsInvididualChange.etpsPbBaseinfo.opsCope.equals(
                        beforeEtpsInvididualChange.etpsPbBaseinfo.opsCope)) {
                    etpsChangeItems.add(getChangeItem(PersonChangeType.COMPANY_TYPE,
                            beforeEtpsInvididualChange.etpsPbBaseinfo.opsCope,
                            afterEtpsInvididualChange.etpsPbBaseinfo.opsCope));
                }
            }
        }
    }

    /**
     * Compares fifteen fields of the main operator one by one. Each differing field adds
     * "label(before)" to alBefore and "label(after)" to alAfter. The two lists are then folded
     * into one LEGAL_PERSON item. Nothing is added when either operator object is null.
     */
    private void checkInvestorInfoChange() {
        List<String> alBefore = new ArrayList<String>();
        List<String> alAfter = new ArrayList<String>();

        if (beforeEtpsInvididualChange.etpsPbOperator != null
                && afterEtpsInvididualChange.etpsPbOperator != null) {
            // 1.名称
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.name) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.name)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.name)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.name)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.name,
                        afterEtpsInvididualChange.etpsPbOperator.name)) {
                    alBefore.add(
                            "姓名" + "(" + beforeEtpsInvididualChange.etpsPbOperator.name + ")");
                    alAfter.add("姓名" + "(" + afterEtpsInvididualChange.etpsPbOperator.name + ")");
                }
            }
            // 2.人员类型
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.personType)
                    && !TextUtils.isEmpty(afterEtpsInvididualChange.etpsPbOperator.personType)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.personType)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.personType)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.personType,
                        afterEtpsInvididualChange.etpsPbOperator.personType)) {
                    alBefore.add("人员类型" + "(" + beforeEtpsInvididualChange.etpsPbOperator.personType
                            + ")");
                    alAfter.add("人员类型(" + afterEtpsInvididualChange.etpsPbOperator.personType
                            + ")");
                }
            }
            // 3.证件类型
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.cerType) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.cerType)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.cerType)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.cerType)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.cerType,
                        afterEtpsInvididualChange.etpsPbOperator.cerType)) {
                    alBefore.add("证件类型" + "(" + beforeEtpsInvididualChange.etpsPbOperator.cerType + ")");
                    alAfter.add("证件类型(" + afterEtpsInvididualChange.etpsPbOperator.cerType + ")");
                }
            }
            // 4.证件号码
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.cerNo) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.cerNo)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.cerNo)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.cerNo)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.cerNo,
                        afterEtpsInvididualChange.etpsPbOperator.cerNo)) {
                    alBefore.add("证件号码" + "(" + beforeEtpsInvididualChange.etpsPbOperator.cerNo + ")");
                    alAfter.add("证件号码(" + afterEtpsInvididualChange.etpsPbOperator.cerNo + ")");
                }
            }
            // 5.性别
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.sex) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.sex)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.sex)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.sex)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.sex,
                        afterEtpsInvididualChange.etpsPbOperator.sex)) {
                    alBefore.add("性别" + "(" + beforeEtpsInvididualChange.etpsPbOperator.sex + ")");
                    alAfter.add("性别" + "(" + afterEtpsInvididualChange.etpsPbOperator.sex + ")");
                }
            }
            // 6.出生日期
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.natDate) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.natDate)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.natDate)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.natDate)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.natDate,
                        afterEtpsInvididualChange.etpsPbOperator.natDate)) {
                    alBefore.add("出生日期" + "(" + beforeEtpsInvididualChange.etpsPbOperator.natDate + ")");
                    alAfter.add("出生日期(" + afterEtpsInvididualChange.etpsPbOperator.natDate + ")");
                }
            }
            // 7.民族
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.nation) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.nation)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.nation)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.nation)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.nation,
                        afterEtpsInvididualChange.etpsPbOperator.nation)) {
                    alBefore.add("民族" + "(" + beforeEtpsInvididualChange.etpsPbOperator.nation + ")");
                    alAfter.add("民族" + "(" + afterEtpsInvididualChange.etpsPbOperator.nation + ")");
                }
            }
            // 8.文化程序
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.litEdeg) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.litEdeg)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.litEdeg)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.litEdeg)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.litEdeg,
                        afterEtpsInvididualChange.etpsPbOperator.litEdeg)) {
                    alBefore
                            .add("文化程序" + "(" + beforeEtpsInvididualChange.etpsPbOperator.litEdeg + ")");
                    alAfter.add("文化程序" + "(" + afterEtpsInvididualChange.etpsPbOperator.litEdeg + ")");
                }
            }
            // 9.职业
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.occstBeApp) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.occstBeApp)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.occstBeApp)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.occstBeApp)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.occstBeApp,
                        afterEtpsInvididualChange.etpsPbOperator.occstBeApp)) {
                    alBefore
                            .add("职业" + "(" + beforeEtpsInvididualChange.etpsPbOperator.occstBeApp + ")");
                    alAfter.add("职业" + "(" + afterEtpsInvididualChange.etpsPbOperator.occstBeApp + ")");
                }
            }
            // 10.政治面貌
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.polstand) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.polstand)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.polstand)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.polstand)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.polstand,
                        afterEtpsInvididualChange.etpsPbOperator.polstand)) {
                    alBefore
                            .add("政治面貌" + "(" + beforeEtpsInvididualChange.etpsPbOperator.polstand + ")");
                    alAfter.add("政治面貌" + "(" + afterEtpsInvididualChange.etpsPbOperator.polstand + ")");
                }
            }
            // 11.住所
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.dom) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.dom)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.dom)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.dom)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.dom,
                        afterEtpsInvididualChange.etpsPbOperator.dom)) {
                    alBefore.add("住所" + "(" + beforeEtpsInvididualChange.etpsPbOperator.dom + ")");
                    alAfter.add("住所" + "(" + afterEtpsInvididualChange.etpsPbOperator.dom + ")");
                }
            }
            // 12.固定电话
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.tel) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.tel)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.tel)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.tel)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.tel,
                        afterEtpsInvididualChange.etpsPbOperator.tel)) {
                    alBefore.add("固定电话" + "(" + beforeEtpsInvididualChange.etpsPbOperator.tel + ")");
                    alAfter.add("固定电话" + "(" + afterEtpsInvididualChange.etpsPbOperator.tel + ")");
                }
            }
            // 13.移动电话
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.mobTel) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.mobTel)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.mobTel)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.mobTel)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.mobTel,
                        afterEtpsInvididualChange.etpsPbOperator.mobTel)) {
                    alBefore.add("移动电话" + "(" + beforeEtpsInvididualChange.etpsPbOperator.mobTel + ")");
                    alAfter.add("移动电话" + "(" + afterEtpsInvididualChange.etpsPbOperator.mobTel + ")");
                }
            }
            // 14.邮政编码
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.postalCode) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.postalCode)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.postalCode)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.postalCode)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.postalCode,
                        afterEtpsInvididualChange.etpsPbOperator.postalCode)) {
                    alBefore
                            .add("邮政编码" + "(" + beforeEtpsInvididualChange.etpsPbOperator.postalCode + ")");
                    alAfter.add("邮政编码" + "(" + afterEtpsInvididualChange.etpsPbOperator.postalCode + ")");
                }
            }
            // 15.邮箱
            if (!TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.email) && !TextUtils
                    .isEmpty(afterEtpsInvididualChange.etpsPbOperator.email)
                    || TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbOperator.email)
                    && !TextUtils.isEmpty(
                    afterEtpsInvididualChange.etpsPbOperator.email)) {
                if (!TextUtils.equals(beforeEtpsInvididualChange.etpsPbOperator.email,
                        afterEtpsInvididualChange.etpsPbOperator.email)) {
                    alBefore.add("邮箱" + "(" + beforeEtpsInvididualChange.etpsPbOperator.email + ")");
                    alAfter.add("邮箱" + "(" + afterEtpsInvididualChange.etpsPbOperator.email + ")");
                }
            }
            // The two lists always grow together, so either one being empty means no field
            // differed and no item is added.
            if (alBefore.size() == 0 || alAfter.size() == 0) {
                return;
            }
            // The string joined from alBefore is held in afterInfo and passed as the before
            // argument, and the reverse holds for beforeInfo. The item therefore still reads from
            // old values to new values.
            String afterInfo = "";
            //组合后的经营者信息
            for (int idx = 0; idx < alBefore.size(); idx++) {
                if (idx == 0) {
                    afterInfo = alBefore.get(0);
                } else {
                    afterInfo = afterInfo + "\n" + alBefore.get(idx);
                }
            }
            String beforeInfo = "";
            //组合后的经营者信息
            for (int idx = 0; idx < alAfter.size(); idx++) {
                if (idx == 0) {
                    beforeInfo = alAfter.get(0);
                } else {
                    beforeInfo = beforeInfo + "\n" + alAfter.get(idx);
                }
            }

            // A single LEGAL_PERSON item lists every changed field, one per line. For example,
            // name and mobile changes give "姓名(X)\n移动电话(Y)" on each side.
            etpsChangeItems.add(getChangeItem(PersonChangeType.LEGAL_PERSON, afterInfo, beforeInfo));
        }
    }

    /**
     * Records a trade name change only when both names are non-empty and differ. Adding or
     * removing a name produces no item.
     */
    private void checkEtpsNameChange() {
        if (afterEtpsInvididualChange.etpsPbBaseinfo != null
                && beforeEtpsInvididualChange.etpsPbBaseinfo != null) {
            if (!TextUtils.isEmpty(afterEtpsInvididualChange.etpsPbBaseinfo.traname)
                    && !TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbBaseinfo.traname)
            ) {
                if (!TextUtils.equals(afterEtpsInvididualChange.etpsPbBaseinfo.traname,
                        beforeEtpsInvididualChange.etpsPbBaseinfo.traname)) {
                    etpsChangeItems.add(getChangeItem(PersonChangeType.ETPS_NAME,
                            beforeEtpsInvididualChange.etpsPbBaseinfo.traname,
                            afterEtpsInvididualChange.etpsPbBaseinfo.traname));
                }
            }
        }
    }

    /**
     * Requires non-empty address text on both sides. After that, a change in area id, county id or
     * address text counts, judged by ViewHelper.compareInteger returning false or by the text
     * differing.
     */
    private void checkEtpsAddressChange() {
        if (afterEtpsInvididualChange.etpsPbBaseinfo != null
                && beforeEtpsInvididualChange.etpsPbBaseinfo != null) {
            if (!TextUtils.isEmpty(afterEtpsInvididualChange.etpsPbBaseinfo.business.address)
                    && !TextUtils.isEmpty(beforeEtpsInvididualChange.etpsPbBaseinfo.business.address)
            ) {
                if (!ViewHelper.compareInteger(afterEtpsInvididualChange.etpsPbBaseinfo.business.areaIdId,
                        beforeEtpsInvididualChange.etpsPbBaseinfo.business.areaIdId)
                        || !ViewHelper.compareInteger(afterEtpsInvididualChange.etpsPbBaseinfo.business.countyId,
                        beforeEtpsInvididualChange.etpsPbBaseinfo.business.countyId)
                        || !TextUtils.equals(afterEtpsInvididualChange.etpsPbBaseinfo.business.address,
                        beforeEtpsInvididualChange.etpsPbBaseinfo.business.address)) {
                    // The item shows only the address text. A change of area or county with the
                    // same text therefore produces an item whose before and after read alike.
                    etpsChangeItems.add(getChangeItem(PersonChangeType.ADDRESS,
                            beforeEtpsInvididualChange.etpsPbBaseinfo.business.address,
                            afterEtpsInvididualChange.etpsPbBaseinfo.business.address));
                }
            }
        }
    }

    /**
     * Both fundam values must be non-null. They are compared through intValue, so only their
     * integer parts decide whether an item is made.
     */
    private void checkCptlTotalChange() {
        if (afterEtpsInvididualChange.etpsPbBaseinfo != null
                && beforeEtpsInvididualChange.etpsPbBaseinfo != null) {
            if (beforeEtpsInvididualChange.etpsPbBaseinfo.fundam != null
                    && afterEtpsInvididualChange.etpsPbBaseinfo.fundam != null) {
                if (Double.compare(beforeEtpsInvididualChange.etpsPbBaseinfo.fundam.intValue(),
                        afterEtpsInvididualChange.etpsPbBaseinfo.fundam.intValue()) != 0) {
                    // The displayed text uses the full fundam values with the suffix "万元", for
                    // example "5万元" → "8万元".
                    etpsChangeItems.add(getChangeItem(PersonChangeType.CPTL_TOTAL,
                            beforeEtpsInvididualChange.etpsPbBaseinfo.fundam + "万元",
                            afterEtpsInvididualChange.etpsPbBaseinfo.fundam + "万元"));
                }
            }
        }
    }

    /**
     * Builds one change item. The id and name come from the PersonChangeType, and the title comes
     * from the next changeCount value; for example, the third item created is titled "变更事项3".
     */
    private EtpsChangeItem getChangeItem(PersonChangeType changeType,
                                         String beforeInfo,
                                         String afterInfo) {
        EtpsChangeItem changeItem = new EtpsChangeItem();
        changeItem.beforeInfo = beforeInfo;
        changeItem.afterInfo = afterInfo;
        changeItem.changeItemIdId = changeType.getIndex();
        changeItem.changeItemName = changeType.getName();
        changeItem.title = "变更事项" + (++changeCount);
        return changeItem;
    }

    /**
     * Builds a branch add or cancel item from ChangeType instead of PersonChangeType. When adding,
     * the branch name goes in afterInfo and beforeInfo is "". When cancelling, this is reversed.
     * The method shares changeCount with getChangeItem, so titles continue the same numbering.
     */
    public EtpsChangeItem getBranchChangeItem(EtpsBranch branch, boolean add) {
        EtpsChangeItem changeItem = new EtpsChangeItem();
        changeItem.beforeInfo = add ? "" : branch.name;
        changeItem.afterInfo = add ? branch.name : "";
        changeItem.changeItemIdId = add ? ChangeType.ADD_BRANCH_RECORD.getIndex() :
                ChangeType.CANCEL_BRANCH_RECORD.getIndex();
        changeItem.changeItemName = add ? ChangeType.ADD_BRANCH_RECORD.getName() :
                ChangeType.CANCEL_BRANCH_RECORD.getName();
        changeItem.title = "变更事项" + (++changeCount);
        // Registration number, branch name, registration organ and establish time are copied from
        // the branch whatever the value of add.
        changeItem.regNo = branch.regNo;
        changeItem.etpsName = branch.name;
        changeItem.regOrganIdIdName = branch.regOrgan;
        changeItem.establishTime = branch.establishTime;
        return changeItem;
    }
}
