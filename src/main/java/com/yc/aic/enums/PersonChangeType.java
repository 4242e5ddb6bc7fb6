/*
 * Lists change kinds for individual businesses, each pairing a numeric code with a Chinese
 * caption.
 */
package com.yc.aic.enums;

/**
 * 变更类型
 */
public enum PersonChangeType {
    /**
     * Codes are neither consecutive nor ascending in declaration order, since 480027 comes before
     * 480023, so ordinal() cannot stand in for them.
     */
    ETPS_NAME(480001, "名称变更"),
    ADDRESS(480002, "地址变更"),
    LEGAL_PERSON(480003, "负责人变更"),
    COMPANY_TYPE(480009, "经营范围变更"),
    CPTL_TOTAL(480013, "注册资金变更"),
    TRD_TIME_LIMIT(480027, "个体组成形式变更"),
    OTHER(480023, "个体其他成员变更");

    private int index;
    private String name;

    PersonChangeType(int index, String name) {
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
