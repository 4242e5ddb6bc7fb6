package com.yc.aic.enums;

import android.text.TextUtils;

/**
 * 申请类型. name is the appType code the server sends, for example "ESTABLISH"; title is the text
 * shown in lists.
 */
public enum AppType {
    ESTABLISH("ESTABLISH", "设立"),//设立
    CHANGE("CHANGE", "变更"),//变更
    RECORD("RECORD", "备案"),//备案
    CANCEL("CANCEL", "注销");//注销

    private String name;
    private String title;

    AppType(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    /**
     * Maps a server appType code to its title. A null or unknown code gives an empty string.
     */
    public static String getAppTypeTitle(String appType) {
        for (AppType type : AppType.values()) {
            if (TextUtils.equals(type.name, appType)) {
                return type.title;
            }
        }
        return "";
    }
}
