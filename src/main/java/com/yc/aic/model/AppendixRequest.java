package com.yc.aic.model;

import java.util.List;

/**
 * 附件类型
 */
public class AppendixRequest {
    /**
     * 公司设立申请表
     */
    public List<AttachFileDesc> compayApplyForm;
    /**
     * 公司章程
     */
    public List<AttachFileDesc> companyConstitution;
    /**
     * 股东决定
     */
    public List<AttachFileDesc> shareholderDecides;
    /**
     * 国有资产管理审批文件
     */
    public List<AttachFileDesc> companyCapitalPermission;
    /**
     * 董事会选任决议
     */
    public List<AttachFileDesc> boardResolution;
    /**
     * 监事会选任决议
     */
    public List<AttachFileDesc> supervisorResolution;
    /**
     * 有限公司授权委托书
     */
    public List<AttachFileDesc> powerAttorney;
    /**
     * 住所使用证明
     */
    public List<AttachFileDesc> residenceCertificate;
    /**
     * 主体资格证明
     */
    public List<AttachFileDesc> mainBodyProof;
    /**
     * 特定经营项目审批
     */
    public List<AttachFileDesc> companyPermission;
    /**
     * 承诺函
     */
    public List<AttachFileDesc> commitmentLetter;
    /**
     * 经营范围中含有法律、行政法规、国务院决定规定在登记前报经批准的项目所需要的批准文件
     */
    public List<AttachFileDesc> scopePermission;
}
