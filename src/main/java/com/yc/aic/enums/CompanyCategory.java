/*
 * Lists enterprise registration categories, each with a numeric index and a Chinese caption.
 */
package com.yc.aic.enums;

/**
 * 企业登记注册类型
 */
public enum CompanyCategory {
    /**
     * Constant names are lower camel case, so name() gives strings such as company; indexes run 1
     * to 9, one above ordinal().
     */
    company(1, "内资公司"),
    branchCompany(2, "内资分公司"),
    enterpriseLegalPerson(3, "内资企业法人"),
    companyBranch(4, "内资非法人企业、非公司私营企业及内资非公司企业分支机构"),
    foreignInvestCompany(5, "外商投资企业"),
    otherDomesticCompany(6, "台、港、澳投资企业"),
    foreignCompany(7, "外国（地区）企业"),
    groupCompany(8, "集团"),
    otherCompany(9, "其他类型");

    private int index;
    private String name;

    CompanyCategory(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
