/*
 * Describes registration types, each with a numeric key, a lower camel case field string and a
 * Chinese caption, and offers lookups and comparisons by any of the three.
 */
package com.yc.aic.enums;

import android.text.TextUtils;

/** 登记类型*/
public enum RegisterType {
    COMPANY(1, "company", "公司登记"),//公司登记
    BRANCH_COMPANY(2, "branchCompany", "分公司登记"),//分公司登记
    SOLE_PROPRIETOR_SHIP(3, "soleProprietorship", "个人独资企业登记"),//个人独资企业登记
    BUSINESS_UNIT(4, "businessUnit", "营业单位登记"),//营业单位登记
    PARTNERSHIP_FIRM(5, "partnershipFirm", "合伙企业登记"),//合伙企业登记
    BUSINESS_ENTITY(6, "businessEntity", "非公司企业法人登记"), //非公司企业法人登记
    FOREIGN_OWNED_BUSINESS(7, "foreignOwnedBusiness", "非公司外资企业");//非公司外资企业

    /**
     * Keys run 1 to 7, one above ordinal().
     */
    private int key;
    private String value;//字段
    /**
     * getName returns this caption, not the constant identifier that name() gives.
     */
    private String name;//内容

    RegisterType(int key, String value, String name) {
        this.key = key;
        this.value = value;
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first constant whose key matches, e.g. 5 gives PARTNERSHIP_FIRM, or null when
     * none does, so callers must check for null.
     */
    public static RegisterType getByKey(int key) {
        for (RegisterType type : RegisterType.values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive through TextUtils.equals; a null or unknown value finds
     * nothing and returns null.
     */
    public static RegisterType getByValue(String value) {
        for (RegisterType type : RegisterType.values()) {
            if (TextUtils.equals(value, type.getValue())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Compares against the Chinese caption, e.g. 分公司登记 gives BRANCH_COMPANY; any other text
     * returns null.
     */
    public static RegisterType getByName(String name) {
        for (RegisterType type : RegisterType.values()) {
            if (TextUtils.equals(name, type.getName())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Lets a caller test a raw key against a constant without first resolving it through getByKey
     * and checking for null.
     */
    public boolean equalsByKey(int key) {
        return this.key == key;
    }

    public boolean equalsByValue(String value) {
        return TextUtils.equals(this.value, value);
    }

    public boolean equalsByName(String name) {
        return TextUtils.equals(this.name, name);
    }
}
