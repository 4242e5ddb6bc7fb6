/*
 * Pairs each identity document type with a numeric code and a Chinese title, and maps a title back
 * to its constant name.
 */
package com.yc.aic.enums;

import android.text.TextUtils;

public enum CetfType {
    ID_CARD(200001, "中华人民共和国居民身份证"),//居民身份证
    OFFICER_CARD(200002, "中华人民共和国军官证"),//军官证
    POLICE_CARD(200003, "中华人民共和国警官证"),//警官证
    FOREIGN_PASSPORT(200004, "外国（地区）护照"),//护照
    OTHER_CARD(200005, "其他有效身份证件");//其他有效身份证件

    private int id;
    private String title;

    CetfType(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters change the shared enum constant, so later getLabel calls compare against the new
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Scans constants in declaration order and returns name() of the first whose title equals
     * value, e.g. 外国（地区）护照 gives FOREIGN_PASSPORT; a value matching no title gives an empty string
     * rather than null.
     */
    public static String getLabel(String value) {
        for (CetfType type : CetfType.values()) {
            if (TextUtils.equals(type.title, value)) {
                return type.name();
            }
        }
        return "";
    }
}
