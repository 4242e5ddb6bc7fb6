package com.yc.aic.enums;

import android.text.TextUtils;

/**
 * 执照领取人. The constant name is the pecipientType value sent to the server: "YES" when the
 * legal representative receives the licence, "NO" when the agent does.
 */
public enum PecipientType {
    YES(1, "法定代表人"),
    NO(2, "委托代理人");

    private int id;
    private String title;

    PecipientType(int id, String title) {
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
     * Maps a display title back to the constant name, "YES" or "NO". A value that matches no
     * title returns an empty string.
     */
    public static String getLabel(String value) {
        for (PecipientType type : PecipientType.values()) {
            if (TextUtils.equals(type.title, value)) {
                return type.name();
            }
        }
        return "";
    }
}
