/*
 * Lists the tabs of the change form, each with a position index and a Chinese caption.
 */
package com.yc.aic.enums;

/**
 * Describe:变更选项卡
 */
public enum ChangeTab {
    /**
     * Indexes run 0 to 9 in declaration order, so each index equals ordinal() unless setIndex
     * changes it on the shared constant.
     */
    MANDATARY(0, "被委托人"),
    BASIC_INFO(1, "基础信息"),
    BUSINESS_SCOPE(2, "经营范围"),
    SHAREHOLDER(3, "股东(股权)"),
    CHIEF_MEMBER(4, "法人、董事、经理、监事"),
    CONTRACT_PERSON(5, "联络员"),
    CHARTER(6, "章程"),
    LIQUIDATION_GROUP_MEMBER(7, "清算组成员"),
    BRANCH_COMPANY(8, "分公司"),
    FINANCIAL_MANAGER(9, "财务负责人");

    private int index;
    private String name;

    ChangeTab(int index, String name) {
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
