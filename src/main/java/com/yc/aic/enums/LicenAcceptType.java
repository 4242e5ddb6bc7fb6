package com.yc.aic.enums;

import android.text.TextUtils;

/**
 * 执照领取方式. The lower-case constant name is the licenAcceptType value sent to the server;
 * id and title are the id and label of the choice list.
 */
public enum LicenAcceptType {
    window(1, "到登记窗口领取"),//窗口领取
    express(2, "快递到付领取");//邮寄

    private int id;
    private String title;

    LicenAcceptType(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Maps a display title back to the constant name, "window" or "express". A value that
     * matches no title returns an empty string.
     */
    public static String getLabel(String value) {
        for (LicenAcceptType type : LicenAcceptType.values()) {
            if (TextUtils.equals(type.title, value)) {
                return type.name();
            }
        }
        return "";
    }
}
