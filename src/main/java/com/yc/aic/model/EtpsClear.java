/*
 * Holds one person's identity, title and contact data for an application, with equality based on
 * those personal details rather than on ids.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.Objects;

public class EtpsClear extends BaseModel {
    /**
     * 地址
     */
    public String address;
    /**
     * 申请id
     */
    public Integer appId;
    /**
     * id
     */
    public Integer id;
    public String appNo;
    /**
     * 姓名
     */
    public String personName;
    /**
     * 证件号码
     */
    public String cetfId;
    /**
     * 证件类型id
     */
    public Integer cetfTypeId;
    /**
     * etpsId
     */
    public String etpsId;
    /**
     * 证件类型
     */
    public String cetfType;
    /**
     * 标题
     */
    public String clearTitle;
    public Integer clearId;
    /**
     * 联系电话
     */
    public String telephone;

    /**
     * Equal only when personName, cetfTypeId, cetfId, clearTitle, telephone and address all match;
     * id, appId and etpsId are ignored, so the same person in two applications compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        EtpsClear clear = (EtpsClear) o;

        return !TextUtils.equals(personName, clear.personName)
                || !ViewHelper.compareInteger(cetfTypeId, clear.cetfTypeId)
                || !TextUtils.equals(cetfId, clear.cetfId)
                || !TextUtils.equals(clearTitle, clear.clearTitle)
                || !TextUtils.equals(telephone, clear.telephone)
                || !TextUtils.equals(address, clear.address)
                ? false : true;
    }

    /**
     * Hashes five of the six compared fields, omitting cetfTypeId, which keeps equal objects on
     * the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(personName, cetfId, clearTitle, telephone, address);
    }
}
