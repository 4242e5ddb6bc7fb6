/*
 * Converts between numeric indexes and constant names for the sub-reasons of simple
 * deregistration, and exposes each reason's Chinese description.
 */
package com.yc.aic.enums;

import android.text.TextUtils;

public enum SimpleRepealSubType {
    /**
     * Indexes run 0 to 2 and match ordinal(), so index 0 also serves as the fallback in getType.
     */
    NO_DEBT(0,"未发生债权债务"),
    CREDITOR_DEBT_SETTLEMENT(1,
            "债权债务清算完毕"),
    BANKRUPTCY_PROCEDURE(2, "人民法院裁定破产程序终结");
    private int index;
    private String desc;

    SimpleRepealSubType(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    /**
     * Maps 0, 1 and 2 to their constants and any other number to NO_DEBT, e.g. 2 gives
     * BANKRUPTCY_PROCEDURE and 9 gives NO_DEBT.
     */
    public static String getType(int ordinal){
        SimpleRepealSubType targetType;
        if(ordinal == NO_DEBT.index){
            targetType = NO_DEBT;
        }else if (ordinal == CREDITOR_DEBT_SETTLEMENT.index){
            targetType = CREDITOR_DEBT_SETTLEMENT;
        }else if (ordinal == BANKRUPTCY_PROCEDURE.index){
            targetType = BANKRUPTCY_PROCEDURE;
        }else {
            targetType = NO_DEBT;
        }
        return targetType.name();
    }

    /**
     * Null or empty input and names matching no constant both return -1; for any known name,
     * getType(getIndex(name)) returns the same name.
     */
    public static int getIndex(String name){
        if(TextUtils.isEmpty(name))
            return -1;
        if (TextUtils.equals(name, NO_DEBT.name())){
            return NO_DEBT.index;
        } else if (TextUtils.equals(name, CREDITOR_DEBT_SETTLEMENT.name())){
            return CREDITOR_DEBT_SETTLEMENT.index;
        } else  if (TextUtils.equals(name, BANKRUPTCY_PROCEDURE.name())){
            return BANKRUPTCY_PROCEDURE.index;
        } else {
            return -1;
        }
    }

    public String getDesc() {
        return desc;
    }
}
