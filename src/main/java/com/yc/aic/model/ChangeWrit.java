/*
 * Groups uploaded documents by material category, one ArrayList of AttachFileDesc per category, so
 * a caller reads or fills the list matching the material it handles. Each list starts as null
 * rather than empty, so code adding the first file must create the list. Because BaseModel and
 * AttachFileDesc are both Serializable, a whole ChangeWrit can be serialized along with its lists.
 */
package com.yc.aic.model;

import java.util.ArrayList;

/**
 * Some fields share a description, such as companyCapitalPermission and companyPermission, or
 * operatorImg and pbOperatorCard; each is still a separate list, so files put in one never appear
 * in the other.
 */
public class ChangeWrit extends BaseModel {
    /**
     * 董事会决议
     */
    public ArrayList<AttachFileDesc> boardResolution;
    /**
     * 营业执照符印复印件
     */
    public ArrayList<AttachFileDesc> businessLicense;
    /**
     * 承诺书
     */
    public ArrayList<AttachFileDesc> commitmentLetter;
    /**
     * 法人承诺住所无偿使用证明
     */
    public ArrayList<AttachFileDesc> commitmentResidence;
    /**
     * 公司批准、发证机关批准证书
     */
    public ArrayList<AttachFileDesc> companyCapitalPermission;
    /**
     * 公司章程
     */
    public ArrayList<AttachFileDesc> companyConstitution;
    /**
     * 公司批准、发证机关批准证书
     */
    public ArrayList<AttachFileDesc> companyPermission;
    /**
     * 公司设立/股权变更登记申请
     */
    public ArrayList<AttachFileDesc> compayApplyForm;
    /**
     * 公司注销登记申请
     */
    public ArrayList<AttachFileDesc> compayRepealForm;
    /**
     * Undescribed category; it holds AttachFileDesc entries like every other field and starts as
     * null.
     */
    public ArrayList<AttachFileDesc> congressWorkesStaff;
    /**
     * 章程变更决议
     */
    public ArrayList<AttachFileDesc> constitutionChange;
    /**
     * 章程
     */
    public ArrayList<AttachFileDesc> constitutionRecord;
    /**
     * 投资人承诺书
     */
    public ArrayList<AttachFileDesc> investorsCommitmentLetter;
    /**
     * 国资批文
     */
    public ArrayList<AttachFileDesc> legalWorkeDocument;
    /**
     * 清算组备案通知书
     */
    public ArrayList<AttachFileDesc> liquidationNoticeRecord;
    /**
     * 清算报告
     */
    public ArrayList<AttachFileDesc> liquidationReport;
    /**
     * 主体资格证明
     */
    public ArrayList<AttachFileDesc> mainBodyProof;
    /**
     * 登报证明及其原件
     */
    public ArrayList<AttachFileDesc> newspaper;
    /**
     * 经办人身份证
     */
    public ArrayList<AttachFileDesc> operatorImg;
    /**
     * 其他
     */
    public ArrayList<AttachFileDesc> other;
    /**
     * 个体户设立、变更登记申请书
     */
    public ArrayList<AttachFileDesc> pbApplyForm;
    /**
     * 户口登记卡
     */
    public ArrayList<AttachFileDesc> pbHouseholdOrMarriage;
    /**
     * 经办人身份证
     */
    public ArrayList<AttachFileDesc> pbOperatorCard;
    /**
     * 其他经办人身份证
     */
    public ArrayList<AttachFileDesc> pbOtherOperatorCard;
    /**
     * 授权（委托）书
     */
    public ArrayList<AttachFileDesc> powerAttorney;
    /**
     * 住所证明
     */
    public ArrayList<AttachFileDesc> residenceCertificate;
    /**
     * 经营范围中法律行政法规规定的经营项目有关部门批准文件
     */
    public ArrayList<AttachFileDesc> scopePermission;
    /**
     * 股东会决议
     */
    public ArrayList<AttachFileDesc> shareholderDecides;
    /**
     * 股权变更决议
     */
    public ArrayList<AttachFileDesc> stockChange;
    /**
     * 监事决议
     */
    public ArrayList<AttachFileDesc> supervisorResolution;
    /**
     * 税务清税证明
     */
    public ArrayList<AttachFileDesc> taxClearance;

}
