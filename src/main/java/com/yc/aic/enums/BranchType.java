package com.yc.aic.enums;

/**
 * 分公司类型. The constant name (toString) is the branchTypeId stored on a branch; index and name
 * are the id and label of the choice list.
 */
public enum BranchType {
    PROVINCE(1, "省内分公司"),//省内
    OTHER(2, "省外分公司");//省外

    private int index;
    private String name;

    BranchType(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
