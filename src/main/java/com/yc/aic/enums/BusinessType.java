/*
 * Lists the entries of a business menu, each pairing a Chinese caption with a drawable id from
 * R.mipmap; ESTABLISH and PERSONAL_BUSINESS share one icon.
 */
package com.yc.aic.enums;

import com.yc.aic.R;

public enum BusinessType {
    ESTABLISH("设立登记", R.mipmap.establish),
    CHANGE("变更(备案)登记", R.mipmap.change),
    REPEAL("普通注销", R.mipmap.cancellation),
    REGISTER_GUIDE("登记指南", R.mipmap.register_guide),
    BUSINESS_GUIDE("业务引导", R.mipmap.business_guide),
    ONLINE_SERVICE("常见问题", R.mipmap.online_service),
    PERSONAL_BUSINESS("个体户登记", R.mipmap.establish);

    /**
     * Holds the caption, which is separate from the inherited name() method that still returns
     * identifiers such as ESTABLISH.
     */
    public String name;
    public int resId;

    private BusinessType(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
