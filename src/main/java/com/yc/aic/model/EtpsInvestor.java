/*
 * Models one investor in an application: identity and licence documents, capital and paid-in
 * amounts with currencies, nationality, delegate contact, and two lists of contribution records.
 * equals combines scalar identity fields with list comparisons done by isEquals, which relies on
 * EtpsInvtListBean's own equals and hashCode. hashCode covers only scalar fields, so the lists
 * never affect the hash.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class EtpsInvestor extends BaseModel {
    public Integer invtNum;
    /**
     * cptl is a Double while cptlDollar is a String; the class does no conversion between them.
     */
    public Double cptl;
    public Integer id;
    public String invtFlag;
    public Integer invtFlagId;
    /**
     * 投资人名称
     */
    public String invtName;
    /**
     * 性别
     */
    public String sexId;
    public String entityTypeGb;
    public String etpsType;
    /**
     * 性别id
     */
    public Integer sexIdId;
    public String exeFlag;
    public String acltCrncy;
    /**
     * 投资人类型
     */
    public String etpsTypeId;
    public Integer acltCrncyId;
    /**
     * 国籍id
     */
    public Integer nationalityIdId;
    /**
     * 注册资本币种
     */
    public String cptlCrncy;
    public String cptlDollar;
    /**
     * 投资额
     */
    public Double actl;
    public String actlDollar;
    public String estimateOrgan;
    /**
     * 实缴比率
     */
    public String actlRatio;
    public String estimateForm;
    public Integer estimateFormId;
    public String invtDate;
    public String verifyOrgan;
    /**
     * 企业id
     */
    public String etpsId;
    /**
     * 国籍
     */
    public String nationalityId;
    public String invtId;
    public Integer entityTypeGbId;
    public Integer ifForeignId;
    public Integer restToGb;
    public String restStart;
    public String restTo;
    /**
     * 受委托人姓名
     */
    public String accreditName;
    public String accreditNumber;
    /**
     * 受委托人电话
     */
    public String accreditPhone;
    public String invtAddress;
    public String entityId;
    public String beforeOccstInfo;
    public String entityTypeId;
    public String cptlExchange;
    public String regNo;
    public String ifInitiator;
    public String estimateDate;
    public String postcode; //邮政编码
    public String invtType; //投资人类型
    public Integer appId;
    /**
     * 申请编号
     */
    public String appNo;
    public Integer cetfTypeId; //证件类型id
    public Integer accreditType;
    /**
     * 证照类型
     */
    public String licType;
    public String cptlDate;
    public String cetfType; //证件类型
    public String telephone; //固定电话
    public String actlExchange;
    /**
     * 证件号
     */
    public String cetfId; //证件号码
    /**
     * 在企业任职
     */
    public String responsibility;
    public String invtFrom;
    public String invtRatio;
    public Integer cptlCrncyId;
    public Integer investorNo;
    public Integer invtTypeId;
    /**
     * 在企业任职id
     */
    public Integer responsibilityId;
    /**
     * 是否外商
     */
    public String ifForeign;
    public Integer invtFromId;
    public Integer investorId;
    /**
     * 证照号码
     */
    public String licNo;
    public Integer licTypeId; //证照类型id
    public String memo;
    public String provinceId;
    public String provinceIdId;

    /**
     * 投资人详细信息
     */
    public ArrayList<EtpsInvtListBean> etpsInvtList;
    /**
     * 投资人实缴信息
     */
    public ArrayList<EtpsInvtListBean> etpsActlList;

    /**
     * Equal when etpsId, invtName, cetfTypeId, cetfId, licTypeId and licNo match and both record
     * lists pass isEquals, so a null list on one side matches an empty one on the other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        EtpsInvestor investor = (EtpsInvestor) o;

        return !TextUtils.equals(etpsId, investor.etpsId)
                || !TextUtils.equals(invtName, investor.invtName)
                || !ViewHelper.compareInteger(cetfTypeId, investor.cetfTypeId)
                || !TextUtils.equals(cetfId, investor.cetfId)
                || !ViewHelper.compareInteger(licTypeId, investor.licTypeId)
                || !TextUtils.equals(licNo, investor.licNo)
                || !isEquals(etpsInvtList, investor.etpsInvtList)
                || !isEquals(etpsActlList, investor.etpsActlList)
                ? false : true;
    }

    /**
     * Uses four of the compared fields; leaving out the lists and type ids keeps equal investors
     * on the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(etpsId, invtName, cetfId, licNo);
    }


    /**
     * 比较两个投资人数据列表是否相同
     * @param invtList1 数据列表1
     * @param invtList2 数据列表2
     * @return 是否相同
     */
    public boolean isInvtEquals(ArrayList<EtpsInvtListBean> invtList1, ArrayList<EtpsInvtListBean> invtList2) {
        if (invtList1 == null && invtList2 == null)
            return true;

        // Both present and empty also count as equal, but a null list against an empty one falls
        // through to the next check and is unequal.
        if (invtList1 != null && invtList2 != null
                && invtList1.size() == 0 && invtList2.size() == 0)
            return true;

        if (invtList1 == null || invtList2 == null || invtList1.size() <= 0 || invtList2.size() <= 0)
            return false;

        // Sizes must match before the two-way containsAll; with duplicates, [a, a, b] and [a, b,
        // b] still pass because each element is found in the other list.
        if (invtList1.size() != invtList2.size())
            return false;

        return invtList1.containsAll(invtList2) && invtList2.containsAll(invtList1);
    }

    /**
     * 比较两个数据列表是否相同
     * @param collection1 数据列表1
     * @param collection2 数据列表2
     * @return 是否相同
     */
    public boolean isEquals(Collection collection1, Collection collection2) {
        // Here a null and an empty collection match each other, unlike isInvtEquals, where that
        // pair is unequal.
        if (collection1 == null || collection2 == null) {
            if (collection1 == null && collection2 == null)
                return true;

            return collection1 == null && collection2 != null && collection2.size() == 0
                    || collection1 != null && collection1.size() == 0 && collection2 == null;
        }

        // The raw sizes are checked first, so lists of different lengths fail even when they hold
        // the same distinct elements.
        if (collection1.size() != collection2.size()) {
            return false;
        }

        // Copying into HashSet groups entries by EtpsInvtListBean hashCode and equals, dropping
        // duplicates.
        Set set1 = new HashSet(collection1);
        Set set2 = new HashSet(collection2);

        // Distinct counts must match: [a, a, b] against [a, b, b] gives two sets of size 2 and
        // passes, while [a, a, b] against [a, b, c] gives sizes 2 and 3 and fails.
        if (set1.size() != set2.size()) {
            return false;
        }

        // With equal set sizes, one-way containment is enough to prove both sets hold the same
        // elements.
        return set1.containsAll(set2);
    }
}
