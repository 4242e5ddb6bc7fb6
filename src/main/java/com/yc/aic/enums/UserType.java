/*
 * Distinguishes natural-person and enterprise users, each with a numeric index and Chinese label.
 */
package com.yc.aic.enums;

public enum UserType {
    person(1, "自然人"),
    company(2, "企业");

    public int index;
    public String label;

    private UserType(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
