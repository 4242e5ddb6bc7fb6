/*
 * Converts between numeric indexes and constant names for the two parent reasons of simple
 * deregistration.
 */
package com.yc.aic.enums;

import android.text.TextUtils;

public enum SimpleRepealParentType {
    UNOPENED(1,"未开业"),
    NO_DEBT(2, "无债权债务");

    private int index;
    private String desc;

    SimpleRepealParentType(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    /**
     * Maps index 1 to UNOPENED and any other number, including 2, 0 and -1, to NO_DEBT, so the
     * result is never null.
     */
    public static String getType(int ordinal){
        SimpleRepealParentType targetType;
        if(ordinal == UNOPENED.index){
            targetType = UNOPENED;
        } else if (ordinal == NO_DEBT.index){
            targetType = NO_DEBT;
        }else {
            targetType = NO_DEBT;
        }
        return targetType.name();
    }

    /**
     * Null or empty input returns -1 before any comparison; otherwise the exact constant name
     * gives its index, e.g. NO_DEBT gives 2, and other text also gives -1.
     */
    public static int getIndex(String name){
        if(TextUtils.isEmpty(name))
            return -1;
        if (TextUtils.equals(name, UNOPENED.name())){
            return UNOPENED.index;
        } else if (TextUtils.equals(name, NO_DEBT.name())){
            return NO_DEBT.index;
        } else {
            return -1;
        }
    }
}
