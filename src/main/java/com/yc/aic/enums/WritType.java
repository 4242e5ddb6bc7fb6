/*
 * Defines the document types used in registration filings: company registration, deregistration,
 * liquidation filing, and individual business registration. Each constant carries a numeric index,
 * a short key string and a Chinese display title. Neither the index nor the key is unique across
 * constants. Code that looks a type up by either value must allow for more than one match.
 */
package com.yc.aic.enums;

public enum WritType {
    COMPAY_APPLY_FORM(0, "compayApplyForm", "公司登记（备案）申请书"),
    POWER_ATTORNEY(1, "powerAttorney", "指定代表或者共同委托代理人授权委托书"),
    COMPANY_CONSTITUTION(2, "companyConstitution", "公司章程"),
    SHAREHOLDER_DECIDES(3, "shareholderDecides", "股东会决议"),
    BOARD_RESOLUTION(4, "boardResolution", "董事会决议"),
    SUPERVISOR_RESOLUTION(5, "supervisorResolution", "监事会决议"),
    RESIDENCE_CERTIFICATE(6, "residenceCertificate", "住所证明"),
    MAIN_BODY_PROOF(7, "mainBodyProof", "股东的主体资格证明或者自然人身份证件复印件"),
    COMMITMENT_LETTER(8, "commitmentLetter", "经营范围登记承诺书"),
    /**
     * Shares index 8 with COMMITMENT_LETTER, so the index alone cannot tell these two apart.
     */
    COMMITMENT_RESIDENCE(8, "commitmentResidence", "住所(经营场所)登记承诺书"),
    COMPANY_PERMISSION(9, "companyPermission", "法律、行政法规和国务院决定规定设立有限责任公司必须报经批准的，提交有关的批准文件或者许可证书复印件"),

    SCOPE_PERMISSION(10, "scopePermission", "公司申请登记的经营范围中有法律、行政法规和国务院决定规定必须在登记前报经批准的项目，提交有关的批准文件或者许可证件的复印件"),
    COMPANY_CAPITAL_PERMISSION(11, "companyCapitalPermission", "法律、行政法规和国务院决定规定设立有限责任公司必须提交验资证明的，提交验资机构出具的验资证明"),
    STOCK_CHANGE(12, "stockChange", "股权转让书"),
    BUSINESS_LICENSE(13, "businessLicense", "营业执照副本"),
    CONSTITUTION_CHANGE(14, "constitutionChange", "章程修正案备案"),

    OTHER(15, "other", "其他文件(若股东是企业法人,需要上传企业公章)"),
    CONGRESS_WORKES_STAFF(16, "congressWorkesStaff", "职工代表大会决议"),
    CONSTITUTION_RECORD(17, "constitutionRecord", "章程备案"),

    // 注：公司注销
    COMPAY_REPEAL_FORM(18, "compayRepealForm", "公司注销登记申请书"),
    LIQUIDATION_REPORT(19, "liquidationReport", "经确认的清算报告"),
    /**
     * Uses the same key "other" as OTHER and PB_OTHER. Index 21 is never assigned, and the next
     * listed constant uses 22.
     */
    OTHER_REPEAL(20, "other", "法律、行政法规规定应当提交的其他文件"),

    // 注：清算组备案
    LIQUIDATION_NOTICE_RECORD(22, "liquidationNoticeRecord", "清算组成员《备案通知书》"),

    TAX_CLEARANCE(23, "taxClearance", "税务机关出具的清税证明"),

    /**
     * The key is "newspaper" in all lower case, unlike the camel-case keys around it, so matching
     * by key must use this exact spelling.
     */
    NEWS_PAPER(24, "newspaper", "依法刊登公告的报纸样张"),

    INVESTORS_COMMITMENT_LETTER(25, "investorsCommitmentLetter", "全体投资人承诺书"),
    //特殊书类
    // 申请书
    INDIVIDUAL_COMPAY_APPLY_FORM(26, "compayApplyForm", "个体工商户登记（备案）申请书"),
    // 经营者身份证明
    INDIVIDUAL_LEGAL_WORK_DOCUMENT(27, "legalWorkeDocument", "经营者身份证明"),
    // 经营场所使用权证明
    INDIVIDUAL_RESIDENCE_CERTIFICATE(28, "residenceCertificate", "经营场所使用证明"),
    // 申请书
    PB_APPLY_FORM(29, "pbApplyForm", "个体工商户设立登记申请书"),
    // 经营场所使用证明
    PB_COMMITMENT_RESIDENCE(30, "commitmentResidence", "经营场所使用证明"),
    // 经营范围承诺书
    PB_COMMITMENT_LETTER(31, "commitmentLetter", " 经营范围承诺书"),
    // 其他文件
    PB_OTHER(32, "other", "其他文件"),
    // 负责人照片
    PB_OPERTOR_IMG(33, "operatorImg", "负责人照片(一寸免冠照)"),
    // 其他参加经营家庭成员身份证复印件
    PB_OTHER_PERSON_INFO(34, "pbOtherOperatorCard", "同时提交其他参加经营家庭成员身份证复印件"),
    // 家庭亲属关系证明
    PB_HOUSE_HOLD_MARRY(35, "pbHouseholdOrMarriage", "提交居民户口簿或者结婚证复印件作为家庭亲属关系证明"),
    // 经营者身份证复印件
    PB_OPERATOR_CARD(36, "pbOperatorCard", "经营者身份证复印件");


    // 定义类的实例变量
    private int index; // 用于标记类型
    /**
     * Several constants reuse keys such as "compayApplyForm", "residenceCertificate",
     * "commitmentLetter" and "commitmentResidence", so a key identifies a document kind rather
     * than a single constant.
     */
    private String name; // 文件类型
    private String title; // 类型描述

    WritType(int index, String name, String title) {
        this.index = index;
        this.name = name;
        this.title = title;
    }


    public int getIndex() {
        return index;
    }

    /**
     * Enum constants are single shared instances, so any setter changes the value for every user
     * of that constant for the rest of the process.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
