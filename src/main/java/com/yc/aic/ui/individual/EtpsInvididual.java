/*
 * Holds the data for an individual business registration form. It has scalar fields the user
 * enters, plus nested objects for the agent, base info, parameters, licences, operator, other
 * contributors and change items. toString prints the fields for logging. clone gives the copy its
 * own base info and operator objects, while every other reference, including all three lists and
 * etpsPbParm, stays shared with the original.
 */
package com.yc.aic.ui.individual;

import com.yc.aic.model.BaseModel;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsAgent;
import com.yc.aic.model.EtpsChangeItem;
import com.yc.aic.model.individual.EtpsGtLicCertificate;
import com.yc.aic.model.individual.EtpsPbBaseinfo;
import com.yc.aic.model.individual.EtpsPbParm;
import com.yc.aic.model.individual.OtherPbOperator;
import com.yc.aic.ui.pb.model.EtpsPbOperator;

import java.util.List;

/**
 * Description：企业个体工商户基本信息表
 */
public class EtpsInvididual extends BaseModel implements Cloneable {

    public String companyType;      // 企业类型
    public Integer appId;           // 申请ID
    public int realUserId;
    public String etpsName;         // 创建的个体工商户的名称
    public String cptl;             // 经营资金数额
    public String isSelf;           // "YES" 或 "NO"
    public String trdScope;         // 经营范围
    public String address;          // 经营场所
    public String personName;       // 经营者
    public String cetfId;           // 经营者身份证
    public String telephone;        // 联系人 经营者的

    public ChangeWrit appendixRequest;                          // 前置申报附录
    public EtpsAgent etpsAgent;                                 // 经办人基本信息
    /**
     * Base info, parameters and operator are created up front, so a new instance never has them as
     * null.
     */
    public EtpsPbBaseinfo etpsPbBaseinfo = new EtpsPbBaseinfo();// 创建的个体户基本信息
    public EtpsPbParm etpsPbParm = new EtpsPbParm();
    public List<EtpsGtLicCertificate> etpsGtLicCertificateList; // 前置许可证信息
    public EtpsPbOperator etpsPbOperator = new EtpsPbOperator(); // 经办者（操作者）基本信息

    public List<OtherPbOperator> otherPbOperatorList; // 其他出资人等基本信息
    public List<EtpsChangeItem> etpsChangeList; // 个体用户变更条款集合


    @Override
    public String toString() {
        // etpsChangeList is not part of this string, so two objects that differ only in change
        // items print the same.
        return "EtpsInvididual{" +
                "companyType='" + companyType + '\'' +
                ", appId=" + appId +
                ", realUserId=" + realUserId +
                ", etpsName='" + etpsName + '\'' +
                ", cptl='" + cptl + '\'' +
                ", isSelf='" + isSelf + '\'' +
                ", trdScope='" + trdScope + '\'' +
                ", address='" + address + '\'' +
                ", personName='" + personName + '\'' +
                ", cetfId='" + cetfId + '\'' +
                ", telephone='" + telephone + '\'' +
                ", appendixRequest=" + appendixRequest +
                ", etpsAgent=" + etpsAgent +
                ", etpsPbBaseinfo=" + etpsPbBaseinfo +
                ", etpsPbParm=" + etpsPbParm +
                ", etpsGtLicCertificateList=" + etpsGtLicCertificateList +
                ", etpsPbOperator=" + etpsPbOperator +
                ", otherPbOperatorList=" + otherPbOperatorList +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone is Object's field-by-field copy. It works because the class declares
        // Cloneable.
        EtpsInvididual obj = (EtpsInvididual) super.clone();
        // Both fields must be non-null here. The initializers guarantee this unless a caller
        // replaced either one with null.
        obj.etpsPbBaseinfo = (EtpsPbBaseinfo) obj.etpsPbBaseinfo.clone();
        obj.etpsPbOperator = (EtpsPbOperator) obj.etpsPbOperator.clone();
        return obj;
    }
}
