/*
 * Compares the company record as it stood before a change with the edited record and turns each
 * difference into an EtpsChangeItem for a review list. Both records arrive as serialized
 * arguments, and initData reads them and runs checkAllChangeItem. Each check method appends zero
 * or more items to the shared etpsChangeItems list through getChangeItem or getBranchChangeItem,
 * and both of those number titles from the changeCount counter. initView binds that list to a
 * ChangedInfoAdapter in the RecyclerView. When the list holds at least one item, the next button
 * clones the edited record, trims empty collections, attaches the list and navigates to the
 * submission step.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.ChangeType;
import com.yc.aic.enums.RuleType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.model.EtpsChangeItem;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.EtpsInvtListBean;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.ChangedInfoAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 核对变更内容
 */
public class CheckChangedFragment extends BaseFragment{

    /**
     * ButterKnife injects these views by id from the fragment's layout.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rvChanged)
    RecyclerView rvChanged;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Read by the checks but not edited by them, except that checkIndustryCodeChange may set a
     * null industry code name to "" on this record.
     */
    private EtpsCompanyChange beforeChangeData;//原始数据
    /**
     * Edited record; the next button sends a clone of it, with the change list attached, to the
     * submission step.
     */
    private EtpsCompanyChange afterChangeData;
    /**
     * Differences found by the check methods, in the order they run; the adapter shows this same
     * list, and the submitted clone carries it.
     */
    private ArrayList<EtpsChangeItem> etpsChangeItems;

    private ChangedInfoAdapter changedInfoAdapter;

    /**
     * Title counter, incremented before use, so the first item is titled 变更事项1. It is never reset,
     * so titles stay consecutive across all checks.
     */
    private int changeCount = 0;

    /**
     * Packs both records under fixed keys that initData reads back, so the two key strings must
     * match in both places. putSerializable requires both records to be Serializable.
     */
    public static CheckChangedFragment newInstance(EtpsCompanyChange beforeChangeData, EtpsCompanyChange afterChangeData) {
        CheckChangedFragment fragment = new CheckChangedFragment();
        Bundle args = new Bundle();
        args.putSerializable("BEFORE_ETPS_COMPANY_CHANGE", beforeChangeData);
        args.putSerializable("AFTER_ETPS_COMPANY_CHANGE", afterChangeData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; all comparison work happens inside this fragment.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_changed;
    }

    @Override
    protected void initData() {
        // Arguments come from newInstance. A null record on either side is handled by
        // checkAllChangeItem, which then closes the fragment.
        beforeChangeData = (EtpsCompanyChange) getArguments().getSerializable("BEFORE_ETPS_COMPANY_CHANGE");
        afterChangeData = (EtpsCompanyChange) getArguments().getSerializable("AFTER_ETPS_COMPANY_CHANGE");
        etpsChangeItems = new ArrayList<>();
        // The adapter and the item list are both created here, and the list is filled by the call
        // that follows.
        changedInfoAdapter = new ChangedInfoAdapter();
        checkAllChangeItem();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("变更(备案)内容列表");
        initToolbarNav(toolbar);
        // The empty view is built against the RecyclerView's parent, and the adapter shows it when
        // no differences were found.
        View emptyView = ViewHelper.getEmptyView((ViewGroup) rvChanged.getParent());
        rvChanged.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvChanged.setAdapter(changedInfoAdapter);
        // The adapter receives the same list instance the checks filled, so it shows the items in
        // creation order.
        changedInfoAdapter.setNewData(etpsChangeItems);
        changedInfoAdapter.setEmptyView(emptyView);
        // With no differences there is nothing to submit, so the button is disabled, greyed and
        // given no click listener. This is decided once, from the list size at this point.
        if (etpsChangeItems.size() <= 0){
            btnNext.setEnabled(false);
            btnNext.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);
        }else {
            btnNext.setOnClickListener(view -> {
                EtpsCompanyChange companyChange = null;
                try {
                    // Works on a clone. If cloning throws, companyChange stays null and the toast
                    // below ends the click.
                    companyChange = (EtpsCompanyChange) afterChangeData.clone();//克隆新对象
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (companyChange == null){
                    ToastUtil.showShort("变更后数据拷贝异常");
                    return;
                }
                //数据处理,避免传输为空对象导致错误
                if (companyChange.etpsClearList != null && companyChange.etpsClearList.isEmpty()){
                    companyChange.etpsClearList = null;
                }

                // A collection is set to null only when it is present and empty; a non-empty one
                // is passed on unchanged.
                if (companyChange.etpsBranchList != null && companyChange.etpsBranchList.isEmpty()){
                    companyChange.etpsBranchList = null;
                }
                if (companyChange.etpsRule != null && companyChange.etpsRule.isEmpty()){
                    companyChange.etpsRule = null;
                }
                if (companyChange.etpsSzhy != null && companyChange.etpsSzhy.isEmtpy()){
                    companyChange.etpsSzhy = null;
                }

                // Attaches the shared change list to the copy, so the submission step receives
                // exactly the items shown in this list.
                companyChange.etpsChangeList = etpsChangeItems;
                NavigatorUtil.navigateToSubmitSpecification(companyChange);
            });
        }
    }

    /**
     * Runs every comparison in a fixed order, and that order sets both the list order and the 变更事项
     * numbers. When either record is missing, it shows a toast, pops the fragment and adds
     * nothing.
     */
    private void checkAllChangeItem(){
        if (beforeChangeData == null || afterChangeData == null){
            ToastUtil.showShort("原始数据或修改的数据异常");
            pop();
            return;
        }
        checkEtpsNameChange();//名称
        checkEtpsAddressChange();//地址
        checkEtpsLegalPersonChange();//法定代表人
        checkEtpsTypeChange();//企业类型
        checkCptlTotalChange();//注册资本
        checkTrdTimeLimitChange();//经营期限
        checkInvestorChange();//投资人
        checkInvestorNameChange();//投资人名称
        checkIndustryCodeChange();//行业代码
        checkTrdScopeChange();//经营范围
        checkMembersChange();//组成人员
        checkCharterChange();//公司章程
        checkCharterAmendmentChange();//公司章程修正案
        checkClearListChange();//清算组
        checkBranchChange();//分支机构
        checkContactChange();//联系人
        checkSzhyChange();
    }

    /**
     * Splits members into directors, managers and supervisors by positionId, and reports each
     * group whose membership differs as one item listing the names before and after. It returns
     * early when either member list is null or empty, so adding the first members or removing all
     * of them produces no item here.
     */
    private void checkMembersChange(){
        if (beforeChangeData.etpsMemberList == null || afterChangeData.etpsMemberList == null)return;
        if (beforeChangeData.etpsMemberList.size() <= 0 || afterChangeData.etpsMemberList.size() <= 0)return;

        Map<String,EtpsMember> beforeDirectorMap = new HashMap<>();
        Map<String,EtpsMember> afterDirectorMap = new HashMap<>();

        Map<String,EtpsMember> beforeManagerMap = new HashMap<>();
        Map<String,EtpsMember> afterManagerMap = new HashMap<>();

        Map<String,EtpsMember> beforeSupervisorMap = new HashMap<>();
        Map<String,EtpsMember> afterSupervisorMap = new HashMap<>();

        int beforeDirectorCount = 0;
        int beforeManagerCount = 0;
        int beforeSupervisorCount = 0;

        int afterDirectorCount = 0;
        int afterManagerCount = 0;
        int afterSupervisorCount = 0;

        // A member whose positionId matches several roles goes into each matching map, and members
        // without a positionId are skipped. The maps are keyed by cetfId, so two members sharing
        // one cetfId keep only the last, while the counter still counts both.
        for (EtpsMember member : beforeChangeData.etpsMemberList){
            if (member.positionId == null){
                continue;
            }
            if (ViewHelper.isDirector(member.positionId)){
                beforeDirectorMap.put(member.cetfId,member);
                beforeDirectorCount++;
            }
            if (ViewHelper.isManager(member.positionId)){
                beforeManagerMap.put(member.cetfId,member);
                beforeManagerCount++;
            }
            if (ViewHelper.isSupervisor(member.positionId)){
                beforeSupervisorMap.put(member.cetfId,member);
                beforeSupervisorCount++;
            }
        }
        for (EtpsMember member : afterChangeData.etpsMemberList){
            if (member.positionId == null){
                continue;
            }
            if (ViewHelper.isDirector(member.positionId)){
                afterDirectorMap.put(member.cetfId,member);
                afterDirectorCount++;
            }
            if (ViewHelper.isManager(member.positionId)){
                afterManagerMap.put(member.cetfId,member);
                afterManagerCount++;
            }
            if (ViewHelper.isSupervisor(member.positionId)){
                afterSupervisorMap.put(member.cetfId,member);
                afterSupervisorCount++;
            }
        }

        // The count test catches differences that the maps collapse, and the map test relies on
        // EtpsMember.equals per cetfId. Example: directors A and B before and A and C after give
        // unequal maps, so one DIRECTOR_RECORD item is added.
        if (beforeDirectorCount != afterDirectorCount || !beforeDirectorMap.equals(afterDirectorMap)){
            StringBuilder beforeChangeDirectorNames = new StringBuilder();
            StringBuilder afterChangeDirectorNames = new StringBuilder();

            // Names are joined in HashMap key order, not list order. The trailing 、 is removed
            // next, so the text reads A、B rather than A、B、.
            for (String key : beforeDirectorMap.keySet()){
                beforeChangeDirectorNames.append(beforeDirectorMap.get(key).personName).append("、");
            }
            for (String key : afterDirectorMap.keySet()){
                afterChangeDirectorNames.append(afterDirectorMap.get(key).personName).append("、");
            }
            if (beforeChangeDirectorNames.length() > 0){
                beforeChangeDirectorNames.deleteCharAt(beforeChangeDirectorNames.length() - 1);
            }
            if (afterChangeDirectorNames.length() > 0){
                afterChangeDirectorNames.deleteCharAt(afterChangeDirectorNames.length() - 1);
            }
            EtpsChangeItem item = getChangeItem(ChangeType.DIRECTOR_RECORD,beforeChangeDirectorNames.toString(),afterChangeDirectorNames.toString());
            etpsChangeItems.add(item);
        }

        // Same test and name joining as for directors, applied to the manager group.
        if (beforeManagerCount != afterManagerCount || !beforeManagerMap.equals(afterManagerMap)){
            StringBuilder beforeChangeManagerNames = new StringBuilder();
            StringBuilder afterChangeManagerNames = new StringBuilder();

            for (String key : beforeManagerMap.keySet()){
                beforeChangeManagerNames.append(beforeManagerMap.get(key).personName).append("、");
            }
            for (String key : afterManagerMap.keySet()){
                afterChangeManagerNames.append(afterManagerMap.get(key).personName).append("、");
            }
            if (beforeChangeManagerNames.length() > 0){
                beforeChangeManagerNames.deleteCharAt(beforeChangeManagerNames.length() - 1);
            }
            if (afterChangeManagerNames.length() > 0){
                afterChangeManagerNames.deleteCharAt(afterChangeManagerNames.length() - 1);
            }
            EtpsChangeItem item = getChangeItem(ChangeType.MANAGER_RECORD,beforeChangeManagerNames.toString(),afterChangeManagerNames.toString());
            etpsChangeItems.add(item);
        }

        // Same test and name joining again, applied to the supervisor group.
        if (beforeSupervisorCount != afterSupervisorCount || !beforeSupervisorMap.equals(afterSupervisorMap)){
            StringBuilder beforeChangeSupervisorNames = new StringBuilder();
            StringBuilder afterChangeSupervisorNames = new StringBuilder();

            for (String key : beforeSupervisorMap.keySet()){
                beforeChangeSupervisorNames.append(beforeSupervisorMap.get(key).personName).append("、");
            }
            for (String key : afterSupervisorMap.keySet()){
                afterChangeSupervisorNames.append(afterSupervisorMap.get(key).personName).append("、");
            }
            if (beforeChangeSupervisorNames.length() > 0){
                beforeChangeSupervisorNames.deleteCharAt(beforeChangeSupervisorNames.length() - 1);
            }
            if (afterChangeSupervisorNames.length() > 0){
                afterChangeSupervisorNames.deleteCharAt(afterChangeSupervisorNames.length() - 1);
            }
            EtpsChangeItem item = getChangeItem(ChangeType.SUPERVISOR_RECORD,beforeChangeSupervisorNames.toString(),afterChangeSupervisorNames.toString());
            etpsChangeItems.add(item);
        }
    }

    /**
     * Matches branches by regNo, or by uniScid when regNo is empty. It emits one item per added
     * branch, one per removed branch, and one combined CHANGE_BRANCH_RECORD for shared branches
     * whose contents differ. It skips only when the before list is null and the after list is null
     * or empty, so an empty but non-null before list still runs and reports every after branch as
     * added.
     */
    private void checkBranchChange(){
        if (beforeChangeData.etpsBranchList == null && (afterChangeData.etpsBranchList == null || afterChangeData.etpsBranchList.size() <= 0))return;
        Map<String,EtpsBranch> beforeBranchList = new HashMap<>();
        Map<String,EtpsBranch> afterBranchList = new HashMap<>();

        if (beforeChangeData.etpsBranchList != null){
            for (EtpsBranch etpsBranch : beforeChangeData.etpsBranchList){
                // A branch with an empty regNo and no uniScid is keyed by that uniScid value, so
                // several such branches collapse into a single map entry.
                if (!TextUtils.isEmpty(etpsBranch.regNo)){
                    beforeBranchList.put(etpsBranch.regNo,etpsBranch);
                }else {
                    beforeBranchList.put(etpsBranch.uniScid,etpsBranch);
                }
            }
        }
        if (afterChangeData.etpsBranchList != null){
            for (EtpsBranch etpsBranch : afterChangeData.etpsBranchList){
                if (!TextUtils.isEmpty(etpsBranch.regNo)){
                    afterBranchList.put(etpsBranch.regNo,etpsBranch);
                }else {
                    afterBranchList.put(etpsBranch.uniScid,etpsBranch);
                }
            }
        }

        ArrayList<EtpsBranch> needAddBranchList = new ArrayList<>();
        ArrayList<EtpsBranch> needRemoveBranchList = new ArrayList<>();

        StringBuilder beforeChangeNames = new StringBuilder();
        StringBuilder afterChangeNames = new StringBuilder();

        // Keys missing from the after map are removals. Keys in both maps are compared with
        // EtpsBranch.equals, and each differing pair adds its before and after names to the
        // combined description.
        for (String key : beforeBranchList.keySet()){
            if (!afterBranchList.containsKey(key)){
                needRemoveBranchList.add(beforeBranchList.get(key));
            }else {
                EtpsBranch before = beforeBranchList.get(key);
                EtpsBranch after = afterBranchList.get(key);
                if (!before.equals(after)){
                    beforeChangeNames.append(before.name).append("、");
                    afterChangeNames.append(after.name).append("、");
                }
            }
        }
        if (beforeChangeNames.length() > 0)
            beforeChangeNames.deleteCharAt(beforeChangeNames.length() - 1);
        if (afterChangeNames.length() > 0)
            afterChangeNames.deleteCharAt(afterChangeNames.length() - 1);

        // Keys present only in the after map are additions.
        for (String key : afterBranchList.keySet()){
            if (!beforeBranchList.containsKey(key)){
                needAddBranchList.add(afterBranchList.get(key));
            }
        }

        // Items are appended as additions first, then removals, then the single modification item,
        // and each is numbered as it is created.
        if (needAddBranchList.size() > 0){
            for (EtpsBranch etpsBranch : needAddBranchList){
                EtpsChangeItem item = getBranchChangeItem(etpsBranch,true);
                etpsChangeItems.add(item);
            }
        }
        if (needRemoveBranchList.size() > 0){
            for (EtpsBranch etpsBranch : needRemoveBranchList){
                EtpsChangeItem item = getBranchChangeItem(etpsBranch,false);
                etpsChangeItems.add(item);
            }
        }
        // The modification item is added only when at least one shared branch differs.
        if (beforeChangeNames.length() > 0 || afterChangeNames.length() > 0)
            etpsChangeItems.add(getChangeItem(ChangeType.CHANGE_BRANCH_RECORD,beforeChangeNames.toString(),afterChangeNames.toString()));
    }

    /**
     * Reports one INVESTOR item when the investor set changes, describing every investor's share
     * and contributions before and after. It requires both base infos, both investor lists
     * non-empty, and positive registered capital on both sides. A non-positive capital shows a
     * toast and reports nothing, because shares are computed by dividing by it.
     */
    private void checkInvestorChange(){
        if (afterChangeData.etpsBaseInfo == null || beforeChangeData.etpsBaseInfo == null)return;
        //investList
        if (beforeChangeData.etpsInvestorList == null || afterChangeData.etpsInvestorList == null)return;
        if (beforeChangeData.etpsInvestorList.size() <= 0 || afterChangeData.etpsInvestorList.size() <= 0)return;

        double beforeCptlTotal = beforeChangeData.etpsBaseInfo.cptlTotal;
        if (beforeCptlTotal <= 0){
            ToastUtil.showShort("获取变更后注册资本错误,股权计算错误");
            return;
        }
        double afterCptlTotal = afterChangeData.etpsBaseInfo.cptlTotal;
        if (afterCptlTotal <= 0){
            ToastUtil.showShort("获取变更后注册资本错误,股权计算错误");
            return;
        }

        ArrayList<DictValue> invtTypeData = DataProvider.getInvtTypeData();

        Map<String,EtpsInvestor> beforeInvestMap = new HashMap<>();
        Map<String,EtpsInvestor> afterInvestMap = new HashMap<>();

        int beforeInvestCount = 0;
        int afterInvestCount = 0;

        // Investors are keyed by cetfId, else by licNo. One with neither is counted but not
        // mapped, so the counters still notice it being added or removed.
        for (EtpsInvestor etpsInvestor : beforeChangeData.etpsInvestorList){
            if (!TextUtils.isEmpty(etpsInvestor.cetfId)){
                beforeInvestMap.put(etpsInvestor.cetfId,etpsInvestor);
            }else if (!TextUtils.isEmpty(etpsInvestor.licNo)){
                beforeInvestMap.put(etpsInvestor.licNo,etpsInvestor);
            }
            beforeInvestCount++;
        }
        for (EtpsInvestor etpsInvestor : afterChangeData.etpsInvestorList){
            if (!TextUtils.isEmpty(etpsInvestor.cetfId)){
                afterInvestMap.put(etpsInvestor.cetfId,etpsInvestor);
            }else if (!TextUtils.isEmpty(etpsInvestor.licNo)){
                afterInvestMap.put(etpsInvestor.licNo,etpsInvestor);
            }
            afterInvestCount++;
        }

        // Map equality relies on EtpsInvestor.equals for each key, so an edit that equals detects
        // on an investor with an unchanged key also yields the item.
        if (beforeInvestCount != afterInvestCount || !beforeInvestMap.equals(afterInvestMap)){
            String beforeChangeInvestorsInfo = getInvestorDesc(beforeChangeData.etpsInvestorList,beforeCptlTotal,invtTypeData);
            String afterChangeInvestorsInfo = getInvestorDesc(afterChangeData.etpsInvestorList,afterCptlTotal,invtTypeData);

            EtpsChangeItem item = getChangeItem(ChangeType.INVESTOR,beforeChangeInvestorsInfo,afterChangeInvestorsInfo);
            etpsChangeItems.add(item);
        }
    }

    /**
     * Builds one line per investor: name, share of cptlTotal, then contributions. Example: cptl 30
     * with cptlTotal 120 passes 0.25 to formatPercent. The type name is looked up by invtTypeId in
     * invtTypeData and left out when no entry matches. A non-positive total returns an empty
     * string instead of dividing.
     */
    private String getInvestorDesc(ArrayList<EtpsInvestor> list, double cptlTotal,ArrayList<DictValue> invtTypeData){
        if (cptlTotal <= 0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (EtpsInvestor etpsInvestor : list){
            double invtPercent = etpsInvestor.cptl/cptlTotal;
            sb.append(etpsInvestor.invtName).append(" ").append("(出资比例").append(ViewHelper.formatPercent(invtPercent)).append(") ");
            if (etpsInvestor.etpsInvtList != null && etpsInvestor.etpsInvtList.size() > 0){
                if (etpsInvestor.etpsInvtList.size() == 1){
                    // A single contribution is written as ":" followed by type name, amount and
                    // 万元人民币;, with no index.
                    sb.append(":");
                    for (DictValue dictValue : invtTypeData){
                        if (etpsInvestor.etpsInvtList.get(0).invtTypeId == dictValue.id){
                            sb.append(dictValue.name);
                            break;
                        }
                    }
                    sb.append(ViewHelper.formatDouble2Long(etpsInvestor.etpsInvtList.get(0).infoInvt)).append("万元人民币;");
                }else {
                    // Several contributions are numbered from 1 in list order, each as index, ":",
                    // type name, amount and 万元人民币;.
                    int count = 1;
                    for (EtpsInvtListBean etpsInvtListBean : etpsInvestor.etpsInvtList){
                        sb.append(String.valueOf(count)).append(":");
                        for (DictValue dictValue : invtTypeData){
                            if (etpsInvtListBean.invtTypeId == dictValue.id){
                                sb.append(dictValue.name);
                                break;
                            }
                        }
                        sb.append(ViewHelper.formatDouble2Long(etpsInvtListBean.infoInvt)).append("万元人民币;");
                        count++;
                    }
                }

            }
            // Every investor line ends with a newline, including the last.
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * When compareInteger finds the enterprise type ids differ, it reports the type names looked
     * up in the type dictionary.
     */
    private void checkEtpsTypeChange(){
        if (afterChangeData.etpsBaseInfo == null || beforeChangeData.etpsBaseInfo == null)return;
        if (!ViewHelper.compareInteger(afterChangeData.etpsBaseInfo.etpsTypeId,beforeChangeData.etpsBaseInfo.etpsTypeId)){
            ArrayList<DictValue> companyTypeData = DataProvider.getEtpsTypeData();
            String beforeName = "";
            String afterName = "";
            for (DictValue dictValue : companyTypeData){
                // The null checks keep a missing type id out of the dictionary comparison. A side
                // with no matching dictionary entry keeps the empty name.
                if (beforeChangeData.etpsBaseInfo.etpsTypeId != null && dictValue.id == beforeChangeData.etpsBaseInfo.etpsTypeId)
                    beforeName = dictValue.name;
                else if (afterChangeData.etpsBaseInfo.etpsTypeId != null && dictValue.id == afterChangeData.etpsBaseInfo.etpsTypeId)
                    afterName = dictValue.name;
            }
            etpsChangeItems.add(getChangeItem(ChangeType.COMPANY_TYPE,beforeName,afterName));
        }
    }

    /**
     * Reports a SZHY_RECORD item when the etpsSzhy record is newly added or edited. An addition
     * counts only when both finaName and finaCetfId are non-empty, and its before text stays
     * empty. A record present before but null after produces no item.
     */
    private void checkSzhyChange(){
        if (beforeChangeData.etpsSzhy == null && afterChangeData.etpsSzhy == null)return;
        //添加
        StringBuilder beforeContact = new StringBuilder();
        StringBuilder afterContact = new StringBuilder();
        if (beforeChangeData.etpsSzhy == null && afterChangeData.etpsSzhy != null){
            if (!TextUtils.isEmpty(afterChangeData.etpsSzhy.finaName) && !TextUtils.isEmpty(afterChangeData.etpsSzhy.finaCetfId)){
                afterContact.append(afterChangeData.etpsSzhy.finaName).append(" ").append(afterChangeData.etpsSzhy.finaCetfId);
                EtpsChangeItem item = getChangeItem(ChangeType.SZHY_RECORD,beforeContact.toString(),afterContact.toString());
                etpsChangeItems.add(item);
            }
        }

        //更新
        if (afterChangeData.etpsSzhy != null && beforeChangeData.etpsSzhy != null){
            // For an edit, empty before fields become empty text around a single space, so a
            // before record with only a name gives the name followed by a space. The after text
            // joins its two fields as given.
            if (!beforeChangeData.etpsSzhy.equals(afterChangeData.etpsSzhy)){
                if (TextUtils.isEmpty(beforeChangeData.etpsSzhy.finaName)){
                    beforeContact.append("");
                }else {
                    beforeContact.append(beforeChangeData.etpsSzhy.finaName);
                }
                beforeContact.append(" ");
                if (TextUtils.isEmpty(beforeChangeData.etpsSzhy.finaCetfId)){
                    beforeContact.append("");
                }else {
                    beforeContact.append(beforeChangeData.etpsSzhy.finaCetfId);
                }
                afterContact.append(afterChangeData.etpsSzhy.finaName).append(" ").append(afterChangeData.etpsSzhy.finaCetfId);
                EtpsChangeItem item = getChangeItem(ChangeType.SZHY_RECORD,beforeContact.toString(),afterContact.toString());
                etpsChangeItems.add(item);
            }
        }
    }

    /**
     * Compares contacts with their equals and reports person name, id number and mobile phone
     * joined by spaces. It skips when either side has no contact.
     */
    private void checkContactChange(){
        if (afterChangeData.etpsContact == null || beforeChangeData.etpsContact == null)return;
        if (!beforeChangeData.etpsContact.equals(afterChangeData.etpsContact)){
            String beforeContact = beforeChangeData.etpsContact.personName + " " + beforeChangeData.etpsContact.cetfId + " " + beforeChangeData.etpsContact.mobilePhone;
            String afterContact = afterChangeData.etpsContact.personName + " " + afterChangeData.etpsContact.cetfId + " " + afterChangeData.etpsContact.mobilePhone;
            EtpsChangeItem item = getChangeItem(ChangeType.CONTACT_RECORD,beforeContact,afterContact);
            etpsChangeItems.add(item);
        }
    }

    /**
     * Adds a CHARTER_RECORD, with empty before text and (用户上传) after, whenever the edited record's
     * ruleType is rule or ruleBoth; the before record's rule is not compared.
     */
    private void checkCharterChange(){
        if (beforeChangeData.etpsRule == null && afterChangeData.etpsRule == null)return;
        if (afterChangeData.etpsRule != null){
            if (TextUtils.equals(afterChangeData.etpsRule.ruleType,RuleType.rule.name()) || TextUtils.equals(afterChangeData.etpsRule.ruleType,RuleType.ruleBoth.name())){
                EtpsChangeItem item = getChangeItem(ChangeType.CHARTER_RECORD,"","(用户上传)");
                etpsChangeItems.add(item);
            }
        }
    }

    /**
     * Does the same for the amendment: ruleAmendment or ruleBoth adds CHARTER_AMENDMENT_RECORD.
     * ruleBoth therefore yields both items, with the charter first because checkCharterChange runs
     * earlier.
     */
    private void checkCharterAmendmentChange(){
        if (afterChangeData.etpsRule != null){
            if (TextUtils.equals(afterChangeData.etpsRule.ruleType,RuleType.ruleAmendment.name()) || TextUtils.equals(afterChangeData.etpsRule.ruleType,RuleType.ruleBoth.name())){
                EtpsChangeItem item = getChangeItem(ChangeType.CHARTER_AMENDMENT_RECORD,"","(用户上传)");
                etpsChangeItems.add(item);
            }
        }
    }

    /**
     * Compares the clearing group's members keyed by cetfId and reports one CLEAR_GROUP_RECORD
     * with joined names when the maps differ. No count is kept, so members sharing a cetfId
     * collapse into one entry.
     */
    private void checkClearListChange(){
        if (beforeChangeData.etpsClearList == null && (afterChangeData.etpsClearList == null || afterChangeData.etpsClearList.size() <= 0))return;
        Map<String,EtpsClear> beforeClearList = new HashMap<>();
        Map<String,EtpsClear> afterClearList = new HashMap<>();

        if (beforeChangeData.etpsClearList != null && beforeChangeData.etpsClearList.size() > 0){
            for (EtpsClear etpsClear : beforeChangeData.etpsClearList){
                beforeClearList.put(etpsClear.cetfId,etpsClear);
            }
        }
        if (afterChangeData.etpsClearList != null && afterChangeData.etpsClearList.size() > 0){
            for (EtpsClear etpsClear : afterChangeData.etpsClearList){
                afterClearList.put(etpsClear.cetfId,etpsClear);
            }
        }

        // An empty before map against a non-empty after map compares unequal, so a newly formed
        // group is reported with empty before text.
        if (!beforeClearList.equals(afterClearList)){
            StringBuilder beforeNames = new StringBuilder();
            StringBuilder afterNames = new StringBuilder();

            for (String key : beforeClearList.keySet()){
                beforeNames.append(beforeClearList.get(key).personName).append("、");
            }
            if (beforeNames.length() > 0){
                beforeNames.deleteCharAt(beforeNames.length() - 1);
            }
            for (String key : afterClearList.keySet()){
                afterNames.append(afterClearList.get(key).personName).append("、");
            }
            if (afterNames.length() > 0){
                afterNames.deleteCharAt(afterNames.length() - 1);
            }
            EtpsChangeItem item = getChangeItem(ChangeType.CLEAR_GROUP_RECORD,beforeNames.toString(),afterNames.toString());
            etpsChangeItems.add(item);
        }
    }


    /**
     * Compares whole etpsTrd objects with equals but reports only the trdScope text, so any
     * difference that equals detects yields a TRD_SCOPE item.
     */
    private void checkTrdScopeChange(){
        if (afterChangeData.etpsTrd == null || beforeChangeData.etpsTrd == null)return;
        if (!afterChangeData.etpsTrd.equals(beforeChangeData.etpsTrd)){
            EtpsChangeItem item = getChangeItem(ChangeType.TRD_SCOPE,beforeChangeData.etpsTrd.trdScope,afterChangeData.etpsTrd.trdScope);
            etpsChangeItems.add(item);
        }
    }

    /**
     * Reports renamed investors: keys present on both sides whose invtName differs. It runs only
     * when both lists are non-empty and have the same length.
     */
    private void checkInvestorNameChange(){
        if (beforeChangeData.etpsInvestorList == null || afterChangeData.etpsInvestorList == null)return;
        if (afterChangeData.etpsInvestorList.size() <= 0 || beforeChangeData.etpsInvestorList.size() <= 0)return;
        if (afterChangeData.etpsInvestorList.size() != beforeChangeData.etpsInvestorList.size())return;
        StringBuilder beforeChangeNames = new StringBuilder();
        StringBuilder afterChangeNames = new StringBuilder();

        Map<String,String> changeNameMap = new HashMap<>();
        Map<String,String> originNameMap = new HashMap<>();

        // An investor is mapped under its cetfId and also under its licNo when both exist. A
        // renamed investor with both ids therefore has its names listed once per key.
        for (EtpsInvestor investor : afterChangeData.etpsInvestorList){
            if (!TextUtils.isEmpty(investor.cetfId)){
                changeNameMap.put(investor.cetfId,investor.invtName);
            }
            if (!TextUtils.isEmpty(investor.licNo)){
                changeNameMap.put(investor.licNo,investor.invtName);
            }
        }
        for (EtpsInvestor investor : beforeChangeData.etpsInvestorList){
            if (!TextUtils.isEmpty(investor.cetfId)){
                originNameMap.put(investor.cetfId,investor.invtName);
            }
            if (!TextUtils.isEmpty(investor.licNo)){
                originNameMap.put(investor.licNo,investor.invtName);
            }
        }

        for (String key : changeNameMap.keySet()){
            String afterName = changeNameMap.get(key);
            String beforeName = originNameMap.get(key);
            // Keys absent from the before map are skipped. Example: key K maps to Alpha before and
            // Beta after, which puts Alpha in the before text and Beta in the after text.
            if (beforeName != null && !TextUtils.equals(afterName,beforeName)){
                beforeChangeNames.append(beforeName).append("、");
                afterChangeNames.append(afterName).append("、");
            }
        }
        if (beforeChangeNames.length() > 0)
            beforeChangeNames.deleteCharAt(beforeChangeNames.length() - 1);
        if (afterChangeNames.length() > 0)
            afterChangeNames.deleteCharAt(afterChangeNames.length() - 1);

        if (beforeChangeNames.length() > 0 && afterChangeNames.length() > 0){
            EtpsChangeItem item = getChangeItem(ChangeType.INVESTOR_NAME,beforeChangeNames.toString(),afterChangeNames.toString());
            etpsChangeItems.add(item);
        }
    }

    /**
     * Reports the industry code names when compareInteger finds the ids differ. A null before name
     * is replaced with "" in beforeChangeData itself, so this check alters that record.
     */
    private void checkIndustryCodeChange(){
        if (afterChangeData.etpsTrd == null || beforeChangeData.etpsTrd == null)return;
        if (!ViewHelper.compareInteger(afterChangeData.etpsTrd.industryCodeId,beforeChangeData.etpsTrd.industryCodeId)){
            if (beforeChangeData.etpsTrd.industryCodeIdName == null){
                beforeChangeData.etpsTrd.industryCodeIdName = "";
            }
            EtpsChangeItem item = getChangeItem(ChangeType.INDUSTRY_CODE,beforeChangeData.etpsTrd.industryCodeIdName,afterChangeData.etpsTrd.industryCodeIdName);
            etpsChangeItems.add(item);
        }
    }

    /**
     * Only end dates are compared, so a change to the start date alone produces no item. An empty
     * end date means 长期. A filled end that becomes empty shows "start 至 end" → 长期, the reverse
     * shows 长期 → "start 至 end", and any other difference shows both sides as ranges.
     */
    private void checkTrdTimeLimitChange(){
        if (afterChangeData.etpsBaseInfo == null || beforeChangeData.etpsBaseInfo == null)return;
        String beforeChangeTradeDateStart = beforeChangeData.etpsBaseInfo.tradeDateStart;
        String beforeChangeTradeDateEnd = beforeChangeData.etpsBaseInfo.tradeDateEnd;
        String afterChangeTradeDateStart = afterChangeData.etpsBaseInfo.tradeDateStart;
        String afterChangeTradeDateEnd = afterChangeData.etpsBaseInfo.tradeDateEnd;
        if (!TextUtils.equals(beforeChangeTradeDateEnd,afterChangeTradeDateEnd)){
            if (!TextUtils.isEmpty(beforeChangeTradeDateEnd) && TextUtils.isEmpty(afterChangeTradeDateEnd)){
                EtpsChangeItem item = getChangeItem(ChangeType.TRD_TIME_LIMIT,ViewHelper.formatDate(beforeChangeTradeDateStart) + " 至 "
                        + ViewHelper.formatDate(beforeChangeTradeDateEnd),"长期");
                etpsChangeItems.add(item);
            }else if (TextUtils.isEmpty(beforeChangeTradeDateEnd) && !TextUtils.isEmpty(afterChangeTradeDateEnd)){
                EtpsChangeItem item = getChangeItem(ChangeType.TRD_TIME_LIMIT,"长期",
                        ViewHelper.formatDate(afterChangeTradeDateStart) + " 至 " + ViewHelper.formatDate(afterChangeTradeDateEnd));
                etpsChangeItems.add(item);
            }else {
                EtpsChangeItem item = getChangeItem(ChangeType.TRD_TIME_LIMIT,ViewHelper.formatDate(beforeChangeTradeDateStart) + " 至 "
                        + ViewHelper.formatDate(beforeChangeTradeDateEnd),
                        ViewHelper.formatDate(afterChangeTradeDateStart) + " 至 " + ViewHelper.formatDate(afterChangeTradeDateEnd));
                etpsChangeItems.add(item);
            }
        }
    }

    /**
     * Plain text comparison of the names; TextUtils.equals treats two nulls as equal.
     */
    private void checkEtpsNameChange(){
        if (afterChangeData.etpsBaseInfo == null || beforeChangeData.etpsBaseInfo == null)return;
        if (!TextUtils.equals(afterChangeData.etpsBaseInfo.etpsName,beforeChangeData.etpsBaseInfo.etpsName)){
            EtpsChangeItem item = getChangeItem(ChangeType.ETPS_NAME,beforeChangeData.etpsBaseInfo.etpsName,afterChangeData.etpsBaseInfo.etpsName);
            etpsChangeItems.add(item);
        }
    }

    /**
     * Triggers when the area id, the county id or the address text differs, but shows only the
     * address text. An area-only change therefore shows the same text on both sides.
     */
    private void checkEtpsAddressChange(){
        if (afterChangeData.etpsBaseInfo == null || beforeChangeData.etpsBaseInfo == null)return;
        if (!ViewHelper.compareInteger(afterChangeData.etpsBaseInfo.areaIdId,beforeChangeData.etpsBaseInfo.areaIdId)
            || !ViewHelper.compareInteger(afterChangeData.etpsBaseInfo.countyId,beforeChangeData.etpsBaseInfo.countyId)
            || !TextUtils.equals(afterChangeData.etpsBaseInfo.address,beforeChangeData.etpsBaseInfo.address)){
            EtpsChangeItem item =  getChangeItem(ChangeType.ADDRESS,beforeChangeData.etpsBaseInfo.address,afterChangeData.etpsBaseInfo.address);
            etpsChangeItems.add(item);
        }
    }

    /**
     * Takes the first member whose leaderSign is YES on each side and reports the names when
     * EtpsMember.equals says they differ. No item is added when either side lacks such a member.
     */
    private void checkEtpsLegalPersonChange(){
        if (afterChangeData.etpsMemberList == null || beforeChangeData.etpsMemberList == null)return;
        EtpsMember beforeChangeLeader = null,afterChangeLeader = null;//法定代表人
        for (EtpsMember etpsMember : beforeChangeData.etpsMemberList){
            if (TextUtils.equals(etpsMember.leaderSign,"YES")){
                beforeChangeLeader = etpsMember;
                break;
            }
        }
        for (EtpsMember etpsMember : afterChangeData.etpsMemberList){
            if (TextUtils.equals(etpsMember.leaderSign,"YES")){
                afterChangeLeader = etpsMember;
                break;
            }
        }
        if (afterChangeLeader != null && beforeChangeLeader != null){
            if (!afterChangeLeader.equals(beforeChangeLeader)){
                EtpsChangeItem item = getChangeItem(ChangeType.LEGAL_PERSON,beforeChangeLeader.personName,afterChangeLeader.personName);
                etpsChangeItems.add(item);
            }
        }
    }

    private void checkCptlTotalChange(){
        if (afterChangeData.etpsBaseInfo == null || beforeChangeData.etpsBaseInfo == null)return;
        // Double.compare finds any exact difference. The text is the double's string plus 万元, so a
        // total of 100 reads 100.0万元.
        if (Double.compare(beforeChangeData.etpsBaseInfo.cptlTotal,afterChangeData.etpsBaseInfo.cptlTotal) != 0){
            EtpsChangeItem item = getChangeItem(ChangeType.CPTL_TOTAL,beforeChangeData.etpsBaseInfo.cptlTotal + "万元",afterChangeData.etpsBaseInfo.cptlTotal + "万元");
            etpsChangeItems.add(item);
        }
    }

    /**
     * Fills the before and after text, the ChangeType index and name, and a title numbered from
     * changeCount. Every item in the list comes from here or from getBranchChangeItem, so titles
     * stay consecutive.
     */
    private EtpsChangeItem getChangeItem(ChangeType changeType, String before, String after){
        EtpsChangeItem changeItem = new EtpsChangeItem();
        changeItem.beforeInfo = before;
        changeItem.afterInfo = after;
        changeItem.changeItemIdId = changeType.getIndex();
        changeItem.changeItemName = changeType.getName();
        changeItem.title = "变更事项" + (++changeCount);
        return changeItem;
    }

    /**
     * Builds an add or cancel item for one branch: an addition has empty before text and the
     * branch name after, and a cancellation the reverse. It also copies regNo, name, registration
     * organ and establish time into the item, and takes its title number from the shared counter.
     */
    public EtpsChangeItem getBranchChangeItem(EtpsBranch etpsBranch,boolean isAddBranch){
        EtpsChangeItem changeItem = new EtpsChangeItem();
        changeItem.beforeInfo = isAddBranch ? "" : etpsBranch.name;
        changeItem.afterInfo = isAddBranch ? etpsBranch.name : "";
        changeItem.changeItemIdId = isAddBranch ? ChangeType.ADD_BRANCH_RECORD.getIndex() : ChangeType.CANCEL_BRANCH_RECORD.getIndex();
        changeItem.changeItemName = isAddBranch ? ChangeType.ADD_BRANCH_RECORD.getName() : ChangeType.CANCEL_BRANCH_RECORD.getName();
        changeItem.title = "变更事项" + (++changeCount);
        //分支企业信息
        changeItem.regNo = etpsBranch.regNo;
        changeItem.etpsName = etpsBranch.name;
        changeItem.regOrganIdIdName = etpsBranch.regOrgan;
        changeItem.establishTime = etpsBranch.establishTime;
        return changeItem;
    }

}
