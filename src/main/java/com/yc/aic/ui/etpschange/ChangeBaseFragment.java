/*
 * Validates an enterprise change application before it is submitted, throwing a ValidateException
 * whose Chinese message describes the first rule broken. validateAllData is the entry point: it
 * takes the whole EtpsCompanyChange and hands each section to its own check in a fixed order, so
 * the first failing section decides the message shown. Several checks cross sections: investors
 * and board members are judged against the company type in the base info, liquidation members must
 * match an investor, branches must not be the company itself, and the finance officer must not
 * also be a supervisor. The class keeps no state of its own; each check reads only its arguments
 * and helper lookups.
 */
package com.yc.aic.ui.etpschange;

import android.text.TextUtils;

import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.CetfType;
import com.yc.aic.enums.ClearTitle;
import com.yc.aic.enums.LicenAcceptType;
import com.yc.aic.exception.ValidateException;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsAgent;
import com.yc.aic.model.EtpsBaseInfo;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsContact;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.EtpsInvtListBean;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.model.EtpsRule;
import com.yc.aic.model.EtpsSzhy;
import com.yc.aic.model.EtpsTrd;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.IDCardUtil;
import com.yc.aic.utils.RegexUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base for change screens; subclasses supply the presenter type P and call
 * validateAllData, or single section checks, on the data they collected, catching
 * ValidateException to show its message.
 */
public abstract class ChangeBaseFragment<P extends IPresenter> extends BaseFragment<P> {

    /**
     * Stops at the first exception, so the order of the calls below is also the order in which
     * problems are reported; for example, agent errors are reported before any base info error.
     */
    protected void validateAllData(EtpsCompanyChange etpsCompanyChange) throws ValidateException {
        if (etpsCompanyChange == null) {
            throw new ValidateException("变更修改后的数据异常");
        }

        validateEtpsAgent(etpsCompanyChange.etpsAgent);
        validateEtpsBaseInfo(etpsCompanyChange.etpsBaseInfo);
        validateEtpsTrd(etpsCompanyChange.etpsTrd);
        validateEtpsInvestorList(etpsCompanyChange.etpsInvestorList,etpsCompanyChange.etpsBaseInfo);
        // The finance officer section is passed here so the member check can compare it with the
        // supervisors, before validateEtpsSzhy at the end checks that section's own fields.
        validateEtpsMemberList(etpsCompanyChange.etpsMemberList,etpsCompanyChange.etpsBaseInfo,etpsCompanyChange.etpsSzhy);
        validateEtpsRule(etpsCompanyChange.etpsRule);
        validateEtpsClearList(etpsCompanyChange.etpsClearList,etpsCompanyChange.etpsInvestorList);
        validateEtpsBranchList(etpsCompanyChange.etpsBranchList,etpsCompanyChange.etpsBaseInfo);
        validateEtpsContact(etpsCompanyChange.etpsContact);
        validateEtpsSzhy(etpsCompanyChange.etpsSzhy);
    }


    /**
     * The charter section is optional: a null section passes, and a modification time is demanded
     * only once a rule type has been chosen.
     */
    private void validateEtpsRule(EtpsRule etpsRule) throws ValidateException {
        if (etpsRule == null) {
            return;
        }

        if (!TextUtils.isEmpty(etpsRule.ruleType) && TextUtils.isEmpty(etpsRule.modifyTime)) {
            throw new ValidateException("请选择章程本次修改时间");
        }
    }

    //分公司
    private void validateEtpsBranchList(ArrayList<EtpsBranch> etpsBranchList, EtpsBaseInfo etpsBaseInfo) throws ValidateException {
        // An absent or empty branch list passes without needing base info; base info is required
        // only when there are branches to compare.
        if (etpsBranchList == null || etpsBranchList.size() <= 0) {
            return;
        }

        if (etpsBaseInfo == null) {
            throw new ValidateException("企业基本信息异常");
        }

        String regNo = etpsBaseInfo.regNo;
        String uniscid = etpsBaseInfo.uniscid;

        // Duplicates are found by set size, so what counts as a duplicate is whatever
        // EtpsBranch.equals and hashCode define.
        Set<EtpsBranch> branchList = new HashSet<>();
        for (EtpsBranch tem : etpsBranchList) {
            // A branch counts as the current company if either the registration number or the
            // uniscid matches. An empty value on the company side never counts as a match.
            if ((!TextUtils.isEmpty(regNo) && TextUtils.equals(regNo, tem.regNo)) || (!TextUtils.isEmpty(uniscid) && TextUtils.equals(uniscid, tem.uniScid))) {
                //分公司不能为当前公司
                throw new ValidateException("分公司不能为当前公司");
            }

            branchList.add(tem);
        }

        // For example, three entries of which two are equal give a set of size 2 against a list of
        // 3, and the check fails.
        if (branchList.size() != etpsBranchList.size()) {
            throw new ValidateException("分公司列表存在重复数据");
        }
    }

    //清算委员组成员信息
    protected void validateEtpsClearList(ArrayList<EtpsClear> etpsClearList, ArrayList<EtpsInvestor> etpsInvestorList) throws ValidateException {
        // No liquidation group means nothing to check, but once members exist the investor list
        // must be present, since each member is matched against it.
        if (etpsClearList == null || etpsClearList.size() <= 0) {
            return;
        }

        if (etpsInvestorList == null || etpsInvestorList.size() <= 0) {
            throw new ValidateException("股东数据异常");
        }

        // Reused first as a counter of principals and then, below, as a found flag holding 0 or 1
        // for the investor match.
        int validate = 0;//清算组成员中是否有且只有一个清算组组长

        for (EtpsClear tem : etpsClearList) {
            // Compared against the enum constant's toString, so clearTitle must hold that string
            // form to count.
            if (TextUtils.equals(tem.clearTitle, ClearTitle.PRINCIPAL.toString())) {
                validate++;
            }
        }

        // Zero principals and two or more both fail; only a count of exactly one passes.
        if (validate != 1) {
            throw new ValidateException("清算组成员中有且只能有一个清算组组长");
        }

        validate = 0;
        // Nested scan: for each liquidation member, investors are tried in order until one
        // matches; the inner break only leaves the investor loop, and once validate is 1 it stays
        // 1 for the rest of the scan.
        for (EtpsClear clear : etpsClearList) {
            for (EtpsInvestor inestor : etpsInvestorList) {
                // Any investor the scan reaches without a type fails the whole check, even though
                // the type is only used to pick the matching rule below.
                if (inestor.entityTypeGbId == null) {
                    throw new ValidateException("请选择股东类型");
                }
                boolean isNatural = ViewHelper.isNaturalPerson(inestor.entityTypeGbId);

                boolean equals = false;
                // Natural persons match on name, certificate type and certificate number; other
                // investors match on the authorized representative's name and number, so for a
                // non-natural shareholder the group member must be that representative.
                if (isNatural) {
                    equals = TextUtils.equals(clear.personName, inestor.invtName) && ViewHelper.compareInteger(clear.cetfTypeId, inestor.cetfTypeId) && TextUtils.equals(clear.cetfId, inestor.cetfId);
                } else {
                    equals = TextUtils.equals(clear.personName, inestor.accreditName) && TextUtils.equals(clear.cetfId, inestor.accreditNumber);
                }

                if (equals) {
                    validate = 1;
                    break;
                }
            }
        }

        // Passes when at least one member matched some investor; the other members may be
        // non-shareholders.
        if (validate == 0) {
            throw new ValidateException("清算组成员中至少要有一个股东");
        }
    }

    //法定代表人、董事、经理、监事列表信息
    protected void validateEtpsMemberList(List<EtpsMember> etpsMemberList, EtpsBaseInfo etpsBaseInfo, EtpsSzhy szhy) throws ValidateException {
        // Unlike the branch and liquidation lists, the member list is mandatory.
        if (etpsMemberList == null || etpsMemberList.size() <= 0) {
            throw new ValidateException("请添加公司法定代表人、董事、经理、监事信息");
        }

        if (etpsBaseInfo == null) {
            throw new ValidateException("企业基本信息异常");
        }

        Set<EtpsMember> memberList = new HashSet<>();
        // Maps each certificate number to the distinct names seen with it; a null number is a
        // valid HashMap key, so members without a number are grouped together as well.
        Map<String, List<String>> nameList = new HashMap<>();

        int legalCount = 0;//公司需要添加一个法定代表人
        for (EtpsMember tem : etpsMemberList) {
            if (TextUtils.equals(tem.leaderSign, "YES")) {
                legalCount++;
            }

            // One pass fills the duplicate set, groups names by certificate number and counts
            // members flagged as legal representative.
            memberList.add(tem);
            if (!nameList.containsKey(tem.cetfId)) {
                List<String> names = new ArrayList<>();
                names.add(tem.personName);
                nameList.put(tem.cetfId, names);
            } else {
                List<String> listName = nameList.get(tem.cetfId);
                if (!listName.contains(tem.personName)) {
                    listName.add(tem.personName);
                }
            }
        }

        //同一证件号码对应多个姓名
        for (String cetfId : nameList.keySet()) {
            // Runs before the duplicate check, so two people sharing a number under different
            // names get this message. For names A and B the builder holds "A、B、", deleteCharAt
            // drops the last separator, and the fixed suffix follows "A、B".
            List<String> names = nameList.get(cetfId);
            if (names != null && names.size() > 1) {
                StringBuilder validateMessage = new StringBuilder();
                for (String string : names) {
                    validateMessage.append(string).append("、");
                }
                if (validateMessage.length() > 0) {
                    validateMessage.deleteCharAt(validateMessage.length() - 1);
                }
                validateMessage.append("的证件号码相同,而姓名不同");
                throw new ValidateException(validateMessage.toString());
            }
        }

        if (memberList.size() != etpsMemberList.size()) {
            throw new ValidateException("法定代表人、董事、经理、监事列表存在重复数据");
        }

        // Together with the next check, this requires exactly one member flagged "YES".
        if (legalCount <= 0) {
            throw new ValidateException("至少添加一个法定代表人");
        }

        if (legalCount > 1) {
            throw new ValidateException("只能添加一个法定代表人");
        }

        ArrayList<DictValue> legalPositions = DataProvider.getLegalPersonPositionData();

        // The loop stops at the first, and by the count above only, flagged member, so positionId
        // holds that member's position afterwards.
        int positionId = 0;
        for (EtpsMember tem : etpsMemberList) {
            if (TextUtils.equals(tem.leaderSign, "YES")) {
                if (tem.positionId == null || tem.positionId <= 0) {
                    throw new ValidateException("法定代表人职务不能为空");
                }
                positionId = tem.positionId;
                break;
            }
        }

        boolean validateLegal = false;
        // The legal representative's position must appear, by id, in the list from DataProvider;
        // with no match the role is rejected.
        for (DictValue tem : legalPositions) {
            if (tem.id == positionId) {
                validateLegal = true;
                break;
            }
        }

        if (!validateLegal) {
            throw new ValidateException("法定代表人应该由董事长、执行董事或者经理担任");
        }

        // Each member is tested against every category, so one position id raises more than one
        // counter whenever the ViewHelper predicates overlap.
        int exec_director = 0;//执行董事
        int chairman = 0;     //董事长
        int general_manager = 0;//总经理(经理)
        int director_exclude_executive = 0;//非执行董事
        int supervisor = 0;//监事
        // Keyed by certificate number and kept in insertion order; two supervisors sharing a
        // number collapse into one entry, while the supervisor counter still counts both.
        Map<String, Integer> supervisors = new LinkedHashMap<>();//监事证件号码对应的positionid
        for (EtpsMember member : etpsMemberList) {
            // Every member needs a position here; the earlier check covered only the legal
            // representative.
            if (member.positionId == null) {
                throw new ValidateException("董事、经理、监事职务不能为空");
            }

            if (ViewHelper.isExecDirector(member.positionId)) {
                exec_director++;
            }

            if (ViewHelper.isChairman(member.positionId)) {
                chairman++;
            }

            if (ViewHelper.isGeneralManager(member.positionId)) {
                general_manager++;
            }

            if (ViewHelper.isDirectorExcludeExecutive(member.positionId)) {
                director_exclude_executive++;
            }

            if (ViewHelper.isSupervisor(member.positionId)) {
                supervisors.put(member.cetfId, member.positionId);
                supervisor++;
            }
        }

        // Checked before the company type, so a second general manager is reported even when the
        // type is missing.
        if (general_manager > 1) {
            throw new ValidateException("不能有两个以上的总经理");
        }

        if (etpsBaseInfo.etpsTypeId == null) {
            throw new ValidateException("请选择公司类型");
        }

        // Branches are tried in this order, so a type matching several predicates gets the first
        // branch's rules; a type matching none skips all board and supervisor size rules.
        if (ViewHelper.isStateOwnedEtps(etpsBaseInfo.etpsTypeId)) {
            //国有独资公司
            if (exec_director > 0) {
                throw new ValidateException("国有独资公司必须成立董事会,不能有执行董事");
            }

            // Counts only directors that are not executive directors: 3 to 13 pass, while 2 or 14
            // fail.
            if (director_exclude_executive < 3 || director_exclude_executive > 13) {
                throw new ValidateException("国有独资公司董事会成员应为3~13人");
            }

            if (chairman != 1) {
                throw new ValidateException("国有独资公司应设立董事长1人");
            }

            if (supervisor < 5) {
                throw new ValidateException("国有独资公司应设立监事会,监事会成员不得少于5人");
            }
        } else if (ViewHelper.isLimitedEtps(etpsBaseInfo.etpsTypeId)) {
            //有限责任公司
            if (exec_director > 0) {
                // With an executive director present there must be exactly one, and no chairman or
                // other director; otherwise the company needs a board of 3 to 13 directors with
                // one chairman. One executive director plus one ordinary director fails here.
                if (exec_director != 1) {
                    throw new ValidateException("不能有两个以上的执行董事");
                }

                if (chairman > 0 || director_exclude_executive > 0) {
                    throw new ValidateException("主要成员中有执行董事，即不设立董事会; 不设立董事会的有限责任公司，其它主要成员职务不能有董事");
                }
            } else {
                if (director_exclude_executive < 3 || director_exclude_executive > 13) {
                    throw new ValidateException("有限责任公司设立董事会,成员应为3~13人; 当股东人数较少或者规模较小时,可以设执行董事1人,不设董事会");
                }

                if (chairman != 1) {
                    throw new ValidateException("设立董事会的有限责任公司,应设立董事长1人");
                }
            }

            // Applies to both limited company layouts: at least one supervisor is needed.
            if (supervisor < 1) {
                throw new ValidateException("有限责任公司应设监事(1-2人)或成立监事会(3人及以上)");
            }

        } else if (ViewHelper.isCorporation(etpsBaseInfo.etpsTypeId)) {
            //股份有限公司
            if (exec_director > 0) {
                throw new ValidateException("股份有限公司必须成立董事会,不能有执行董事");
            }

            //股份有限公司设董事会，其成员为5~19人
            if (director_exclude_executive < 5 || director_exclude_executive > 19) {
                throw new ValidateException("设立董事会的股份有限公司,董事会成员应为5~19人");
            }

            if (chairman != 1) {
                throw new ValidateException("股份有限公司应设立董事长1人");
            }

            if (supervisor < 3) {
                throw new ValidateException("股份有限公司应设立监事会,监事会成员不得少于3人");
            }
        }

        //财务负责人不得兼任监事
        if (szhy != null && !TextUtils.isEmpty(szhy.finaCetfId) && supervisors.containsKey(szhy.finaCetfId)) {
            // Matches by certificate number, so the officer counts as a supervisor only when the
            // numbers are identical; an empty officer number is never looked up.
            throw new ValidateException("财务负责人不得兼任监事");
        }

        //保证监事是不能被其他职位兼职的
        for(EtpsMember member:etpsMemberList){
            if(member.positionId == null) {
                throw new ValidateException("董事、经理、监事职务不能为空");
            }

            // For each supervisor's number, a member with that number in a non-supervisor position
            // overwrites the stored id; with several such members the last in list order wins.
            // Only existing keys are updated and the map is not being iterated, so its key set
            // stays the same.
            if (supervisors.containsKey(member.cetfId) && !ViewHelper.isSupervisor(member.positionId)) {
                supervisors.put(member.cetfId,member.positionId);
            }
        }

        //董事、高级管理人员不得兼任监事
        Set<String> keys = supervisors.keySet();
        // After the overwrite above, an entry still holding a supervisor id means the person has
        // no other role; one holding an executive director, director or manager id means a
        // supervisor doubles in that role, and the check fails.
        for(String tem: keys) {
            // Unboxes the stored Integer; every value came from a positionId already checked for
            // null.
            int value = supervisors.get(tem);

            if(ViewHelper.isExecDirector(value) ||
                    ViewHelper.isDirector(value)    ||
                    ViewHelper.isManager(value)        ){

                throw new ValidateException("董事、高级管理人员(如经理、副经理等)不得兼任监事");
            }
        }
    }

    //股东列表信息
    protected void validateEtpsInvestorList(List<EtpsInvestor> etpsInvestorList, EtpsBaseInfo etpsBaseInfo) throws ValidateException {
        // The investor list is mandatory, and its size counts entries rather than distinct people.
        if (etpsInvestorList == null || etpsInvestorList.size() <= 0) {
            throw new ValidateException("请添加股东(股权)信息");
        }

        if (etpsBaseInfo == null) {
            throw new ValidateException("企业基本信息异常");
        }

        int investorNum = etpsInvestorList.size();

        if (etpsBaseInfo.etpsTypeId == null) {
            throw new ValidateException("请选择公司类型");
        }

        // Same ordering rule as in the member check; a type outside these four predicates accepts
        // any non-empty number of investors. For a limited company, 1 or 51 investors fail.
        if (ViewHelper.isStateOwnedEtps(etpsBaseInfo.etpsTypeId)) {
            //有限责任公司(国有独资)股东人数为一人
            if (investorNum != 1) {
                throw new ValidateException("有限责任公司(国有独资)投资人数只能为1人");
            }
        } else if (ViewHelper.isOnePersonEtps(etpsBaseInfo.etpsTypeId)) {
            //一人有限责任公司
            if (investorNum != 1) {
                throw new ValidateException("一人有限责任公司投资人数只能为1人");
            }
        } else if (ViewHelper.isLimitedEtps(etpsBaseInfo.etpsTypeId)) {
            //有限责任公司 50
            if (investorNum < 2 || investorNum > 50) {
                throw new ValidateException("有限责任公司投资人数应为2~50人");
            }
        } else if (ViewHelper.isCorporation(etpsBaseInfo.etpsTypeId)) {
            //股份有限公司 200
            if (investorNum < 2 || investorNum > 200) {
                throw new ValidateException("股份有限公司投资人数应为2~200人");
            }
        }

        // Zero or negative capital fails before any sums are built.
        double cptlTotal = etpsBaseInfo.cptlTotal;
        if (cptlTotal <= 0) {
            throw new ValidateException("注册资本不正确");
        }

        // Sums use BigDecimal.valueOf(double), which goes through the double's shortest decimal
        // string, so amounts such as 0.1 and 0.2 add to exactly 0.3 instead of carrying binary
        // rounding error into the comparison.
        BigDecimal sumInvtExact = BigDecimal.ZERO;
        for (EtpsInvestor invt : etpsInvestorList) {
            if (invt.etpsInvtList != null) {
                for (EtpsInvtListBean tem : invt.etpsInvtList) {
                    try {
                        // BigDecimal.valueOf throws NumberFormatException for NaN or infinite
                        // values; such an entry is logged and left out of the sum.
                        sumInvtExact = sumInvtExact.add(BigDecimal.valueOf(tem.infoInvt.doubleValue()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // compareTo ignores scale, so a capital of 100.0 and a sum of 100.00 compare equal; any
        // difference above or below fails.
        if (BigDecimal.valueOf(cptlTotal).compareTo(sumInvtExact) != 0) {
            throw new ValidateException("股东认缴出资金额与注册资本不一致");
        }

        BigDecimal sumActlExact = BigDecimal.ZERO;
        for (EtpsInvestor invt : etpsInvestorList) {
            if (invt.etpsActlList != null) {
                for (EtpsInvtListBean tem : invt.etpsActlList) {
                    try {
                        sumActlExact = sumActlExact.add(BigDecimal.valueOf(tem.actlInvt.doubleValue()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Equal totals pass; only a paid total above the subscribed total fails. At this point the
        // subscribed total already equals the capital.
        if (sumInvtExact.compareTo(sumActlExact) < 0) {
            throw new ValidateException("实缴金额不能大于认缴金额");
        }

        // Subscription dates are compared with the end of the operating term only when that end is
        // set, while paid dates are always compared with today; entries without a date are
        // skipped.
        String tradeDateEnd = etpsBaseInfo.tradeDateEnd;
        String now = ViewHelper.getToday();
        for (EtpsInvestor invt : etpsInvestorList) {
            if (!TextUtils.isEmpty(tradeDateEnd) && invt.etpsInvtList != null) {
                for (EtpsInvtListBean tem : invt.etpsInvtList) {
                    if (!TextUtils.isEmpty(tem.infoDate)) {
                        if (!ViewHelper.validateStartEndDate(ViewHelper.formatDate(tem.infoDate), ViewHelper.formatDate(tradeDateEnd), true)) {
                            throw new ValidateException("认缴时间必须在经营期限之前");
                        }
                    }
                }
            }

            if (invt.etpsActlList != null) {
                for (EtpsInvtListBean tem : invt.etpsActlList) {
                    if (!TextUtils.isEmpty(tem.actlDate)) {
                        if (!ViewHelper.validateStartEndDate(ViewHelper.formatDate(tem.actlDate), now, true)) {
                            throw new ValidateException("实缴时间必须在当前时间之前");
                        }
                    }
                }
            }
        }
    }

    //公司的基本信息
    protected void validateEtpsBaseInfo(EtpsBaseInfo etpsBaseInfo) throws ValidateException {
        if (etpsBaseInfo == null) {
            throw new ValidateException("公司基本信息异常");
        }
        // Zero and negative ids count as unselected, the rule used for every id field in this
        // method and in validateEtpsTrd.
        if (etpsBaseInfo.etpsTypeId == null || etpsBaseInfo.etpsTypeId <= 0) {
            throw new ValidateException("请选择公司类型");
        }

        if (TextUtils.isEmpty(etpsBaseInfo.etpsName)) {
            throw new ValidateException("请输入公司名称");
        }

        // Area and county ids must both be positive and share one message.
        if (etpsBaseInfo.areaIdId == null || etpsBaseInfo.areaIdId <= 0) {
            throw new ValidateException("请选择公司所在地");
        }

        if (etpsBaseInfo.countyId == null || etpsBaseInfo.countyId <= 0) {
            throw new ValidateException("请选择公司所在地");
        }

        if (TextUtils.isEmpty(etpsBaseInfo.address)) {
            throw new ValidateException("请输入公司地址");
        }

        if (etpsBaseInfo.cptlTotal <= 0) {
            throw new ValidateException("请输入注册资本");
        }

        // The operating term is optional: if either end is empty the date checks are skipped and
        // the base info passes.
        if (TextUtils.isEmpty(etpsBaseInfo.tradeDateEnd) || TextUtils.isEmpty(etpsBaseInfo.tradeDateStart)) {
            return;
        }

        // A string that does not start with a yyyy-MM-dd date raises ParseException, which is
        // reported below as a format error.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
        try {
            Date start = simpleDateFormat.parse(etpsBaseInfo.tradeDateStart);
            Date end = simpleDateFormat.parse(etpsBaseInfo.tradeDateEnd);
            // before is strict, so a term that starts and ends on the same day fails as well as
            // one that ends earlier.
            if (start.before(end)) {
                return;
            }

            // Thrown inside the try, but the catch takes only ParseException, so this exception
            // leaves the method unchanged.
            throw new ValidateException("经营期限至时间不能小于经营期限自时间");
        } catch (ParseException e) {
            e.printStackTrace();
            throw new ValidateException("经营期限格式不正确");
        }
    }


    //经营范围
    protected void validateEtpsTrd(EtpsTrd etpsTrd) throws ValidateException {
        // Unlike the charter and branch sections, business scope is mandatory; each of its three
        // ids must be positive and the scope text non-empty.
        if (etpsTrd == null) {
            throw new ValidateException("经营范围异常");
        }

        if (etpsTrd.industryPhyId == null || etpsTrd.industryPhyId <= 0) {
            throw new ValidateException("请选择行业门类");
        }

        if (etpsTrd.industryCodeId == null || etpsTrd.industryCodeId <= 0) {
            throw new ValidateException("请选择行业代码");
        }

        if (etpsTrd.etpsClassId == null || etpsTrd.etpsClassId <= 0) {
            throw new ValidateException("请选择经营类别");
        }

        if (TextUtils.isEmpty(etpsTrd.trdScope)) {
            throw new ValidateException("请输入经营范围");
        }
    }

    //委托代理人登记信息
    protected void validateEtpsAgent(EtpsAgent etpsAgent) throws ValidateException {
        if (etpsAgent == null) {
            throw new ValidateException("委托代理人信息异常");
        }

        if (TextUtils.isEmpty(etpsAgent.agentName)) {
            throw new ValidateException("请输入委托代理人姓名");
        }

        // Presence is checked before format so an empty phone gets its own message.
        if (TextUtils.isEmpty(etpsAgent.mobilePhone)) {
            throw new ValidateException("请输入委托代理人移动电话");
        }

        if (!RegexUtil.isMobileNumber(etpsAgent.mobilePhone)) {
            throw new ValidateException("委托代理人移动电话格式不正确");
        }

        if (etpsAgent.cetfTypeId == null || etpsAgent.cetfTypeId <= 0) {
            throw new ValidateException("请选择委托代理人证件类型");
        }

        if (TextUtils.isEmpty(etpsAgent.cetfId)) {
            throw new ValidateException("请输入委托代理人证件号码");
        }

        // Only identity card numbers go through the checksum validator; other certificate types
        // pass on presence alone.
        if (etpsAgent.cetfTypeId == null || etpsAgent.cetfTypeId == CetfType.ID_CARD.getId()) {
            validateIdCardNumber(etpsAgent.cetfId, "委托代理人");
        }

        String accreditDateFrom = etpsAgent.accreditDateFrom;
        if (TextUtils.isEmpty(accreditDateFrom)) {
            throw new ValidateException("请选择委托期限自时间");
        }

        String accreditDateTo = etpsAgent.accreditDateTo;
        if (TextUtils.isEmpty(accreditDateTo)) {
            throw new ValidateException("请选择委托期限至时间");
        }

        // The term's start is compared with its end, then today with its end, so an authorization
        // that has already expired fails; the two calls pass different final flags.
        if (!ViewHelper.validateStartEndDate(accreditDateFrom, accreditDateTo, false)) {
            throw new ValidateException("委托期限至时间不能小于委托期限自时间");
        }

        if (!ViewHelper.validateStartEndDate(ViewHelper.getToday(), accreditDateTo, true)) {
            throw new ValidateException("委托期限至时间不能小于当前时间");
        }

        //邮寄
        if (!TextUtils.isEmpty(etpsAgent.licenAcceptType) && TextUtils.equals(etpsAgent.licenAcceptType, LicenAcceptType.express.toString())) {
            // Recipient, address and postcode are required only when the acceptance type is
            // express delivery; any other or empty type skips them.
            if (TextUtils.isEmpty(etpsAgent.pecipientType)) {
                throw new ValidateException("请选择收件人");
            }

            if (TextUtils.isEmpty(etpsAgent.pecipientAddress)) {
                throw new ValidateException("请输入收件人地址");
            }

            if (TextUtils.isEmpty(etpsAgent.postcode)) {
                throw new ValidateException("请输入收件人邮编");
            }

            if (!RegexUtil.checkPostcode(etpsAgent.postcode)) {
                throw new ValidateException("收件人邮编格式不正确");
            }
        }
    }

    //联络员人登记信息
    protected void validateEtpsContact(EtpsContact etpsContact) throws ValidateException {
        // The contact section is mandatory, unlike the finance officer section.
        if (etpsContact == null) {
            throw new ValidateException("联络员信息异常");
        }

        if (TextUtils.isEmpty(etpsContact.personName)) {
            throw new ValidateException("请输入联络员姓名");
        }

        if (etpsContact.cetfTypeId == null || etpsContact.cetfTypeId <= 0) {
            throw new ValidateException("请选择联络员证件类型");
        }

        if (TextUtils.isEmpty(etpsContact.cetfId)) {
            throw new ValidateException("请输入联络员证件号码");
        }

        if (etpsContact.cetfTypeId != null && etpsContact.cetfTypeId == CetfType.ID_CARD.getId()) {
            validateIdCardNumber(etpsContact.cetfId, "联络员");
        }

        if (TextUtils.isEmpty(etpsContact.mobilePhone)) {
            throw new ValidateException("请输入联络员移动电话");
        }

        if (!RegexUtil.isMobileNumber(etpsContact.mobilePhone)) {
            throw new ValidateException("联络员移动电话格式不正确");
        }

        // The mail address is optional: an empty value passes, while a non-empty one must pass
        // RegexUtil.checkEmail or the method falls through to the throw below.
        if (TextUtils.isEmpty(etpsContact.mail) || RegexUtil.checkEmail(etpsContact.mail)) {
            return;
        }

        throw new ValidateException("联络员电子邮箱格式不正确");
    }

    //财务负责人登记信息
    protected void validateEtpsSzhy(EtpsSzhy etpsSzhy) throws ValidateException {
        // A null section means no finance officer was entered and passes; a present section must
        // be complete, with mail following the same optional rule as the contact's.
        if (etpsSzhy == null) {
            return;
        }

        if (TextUtils.isEmpty(etpsSzhy.finaName)) {
            throw new ValidateException("请输入财务负责人姓名");
        }

        if (etpsSzhy.finaCetfTypeId == null || etpsSzhy.finaCetfTypeId <= 0) {
            throw new ValidateException("请选择财务负责人证件类型");
        }

        if (TextUtils.isEmpty(etpsSzhy.finaCetfId)) {
            throw new ValidateException("请输入财务负责人证件证号");
        }

        if (etpsSzhy.finaCetfTypeId != null && etpsSzhy.finaCetfTypeId == CetfType.ID_CARD.getId()) {
            validateIdCardNumber(etpsSzhy.finaCetfId, "财务负责人");
        }

        if (TextUtils.isEmpty(etpsSzhy.finaMobile)) {
            throw new ValidateException("请输入财务负责人移动电话");
        }

        if (!RegexUtil.isMobileNumber(etpsSzhy.finaMobile)) {
            throw new ValidateException("财务负责人移动电话格式不正确");
        }

        if (TextUtils.isEmpty(etpsSzhy.finaMail) || RegexUtil.checkEmail(etpsSzhy.finaMail)) {
            return;
        }

        throw new ValidateException("财务负责人电子邮箱格式不正确");
    }

    protected void validateIdCardNumber(String cetfId, String personTitle) throws ValidateException {
        // An empty number returns without error, so callers must check presence first, as every
        // caller here does.
        if (TextUtils.isEmpty(cetfId)) {
            return;
        }

        try {
            // A ParseException from IDCardUtil is logged and treated like a failed check, so both
            // paths end in the same error.
            if (IDCardUtil.IDCardValidate(cetfId)) {
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The title prefixes the message, so passing 联络员 yields 联络员身份证号不正确.
        throw new ValidateException(personTitle + "身份证号不正确");
    }
}
