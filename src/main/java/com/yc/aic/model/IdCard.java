package com.yc.aic.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 证件 of one person whose front and back images must be appended.
 */
public class IdCard implements Serializable {
    public String name;
    /**
     * 证件类型 id, one of the CetfType ids.
     */
    public Integer cetfTypeId;
    /**
     * 证件号码
     */
    public String cetfId;
    /**
     * 正面地址
     */
    public String frontUrl;
    /**
     * 反面地址
     */
    public String backUrl;

    /**
     * The same person when name and cetfId match, so a person who is both a member and the
     * contact is listed once. The image URLs are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        IdCard idCard = (IdCard) o;
        return TextUtils.equals(name, idCard.name) && TextUtils.equals(cetfId, idCard.cetfId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, cetfId);
    }
}
