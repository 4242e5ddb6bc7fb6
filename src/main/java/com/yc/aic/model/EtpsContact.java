/*
 * Stores an application's contact person: identity document, phone numbers, mail, postcode,
 * address and card image URLs. equals compares identity and contact fields but ignores address,
 * postcode, telephone and the image URLs.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.Objects;

public class EtpsContact extends BaseModel {
    /**
     * 地址
     */
    public String address;
    /**
     * 申请id
     */
    public Integer appId;
    public Integer id;
    /**
     * 申请编号
     */
    public String appNo;
    /**
     * 联系人名称
     */
    public String personName;
    /**
     * 证件号
     */
    public String cetfId;
    /**
     * 证件类型id
     */
    public Integer cetfTypeId;
    /**
     * 证件类型
     */
    public String cetfType;
    /**
     * 联系电话
     */
    public String telephone;
    /**
     * 邮箱
     */
    public String mail;
    /**
     * etpsId
     */
    public String etpsId;
    /**
     * 邮政编码
     */
    public String postcode;
    /**
     * 手机号码
     */
    public String mobilePhone;
    /**
     * 反面地址
     */
    public String backUrl;
    /**
     * 正面地址
     */
    public String frontUrl;

    /**
     * Mail causes a mismatch only when at least one side is non-empty and the texts differ: null
     * against an empty string matches, while x against null does not. Every other compared field
     * must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        EtpsContact contact = (EtpsContact) o;

        // 两个邮箱都为空时视为相同
        return !TextUtils.equals(etpsId, contact.etpsId)
                || !TextUtils.equals(personName, contact.personName)
                || !ViewHelper.compareInteger(cetfTypeId, contact.cetfTypeId)
                || !TextUtils.equals(cetfId, contact.cetfId)
                || !TextUtils.equals(mobilePhone, contact.mobilePhone)
                || (!TextUtils.isEmpty(mail) || !TextUtils.isEmpty(contact.mail)) && !TextUtils.equals(mail, contact.mail)
                ? false : true;
    }

    /**
     * Mail is left out of the hash, so contacts that equals treats as matching despite null versus
     * empty mail still share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(etpsId, personName, cetfId, mobilePhone);
    }
}
