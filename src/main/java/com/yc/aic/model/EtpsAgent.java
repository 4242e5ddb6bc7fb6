/*
 * Stores one agent's identity, contact details, authorization period, licence pickup and delivery
 * choices for an application. Equality rests on a five-field identity, not the whole record, so
 * two agents differing only in address or dates compare equal.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.Objects;

/**
 * 经办人
 */
public class EtpsAgent extends BaseModel {

    /**
     * Defaults to false and takes no part in equals or hashCode.
     */
    public boolean isWrite = false;

    /**
     * 经办人开始时间
     */
    public String accreditDateFrom;
    /**
     * 经办人结束时间
     */
    public String accreditDateTo;
    /**
     * 住址
     */
    public String address;
    /**
     * 申请id
     */
    public Integer appId;
    /**
     * 申请编号
     */
    public String appNo;
    /**
     * 反面地址
     */
    public String backUrl;
    /**
     * 证件号
     */
    public String cetfId;
    /**
     * 证件类型
     */
    public String cetfType;
    /**
     * 证件类型id
     */
    public Integer cetfTypeId;
    public String etpsId;
    /**
     * 正面地址
     */
    public String frontUrl;
    public Integer id;
    /**
     * 执照领取方式 1 现场交付 2 邮寄送达 3 电子执照
     */
    public String licenAcceptType;

    /**
     * 手机号码
     */
    public String mobilePhone;
    /**
     * 邮政编码
     */
    public String postcode;
    /**
     * 姓名
     */
    public String agentName;
    /**
     * 联系电话
     */
    public String telephone;
    /**
     * 送达方式 1 自取 2 邮政邮寄 3 快递
     */
    public String pecipientType;
    /**
     * 送达地址
     */
    public String pecipientAddress;
    /**
     * 送达地址邮政编码
     */
    public String pecipientPostcode;

    /**
     * Equal only when etpsId, agentName, cetfTypeId, cetfId and mobilePhone all match;
     * TextUtils.equals counts two nulls as equal, so fields unset on both sides still match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        EtpsAgent agent = (EtpsAgent) o;

        return !TextUtils.equals(etpsId, agent.etpsId)
                || !TextUtils.equals(agentName, agent.agentName)
                || !ViewHelper.compareInteger(cetfTypeId, agent.cetfTypeId)
                || !TextUtils.equals(cetfId, agent.cetfId)
                || !TextUtils.equals(mobilePhone, agent.mobilePhone) ? false : true;
    }

    /**
     * Hashes four of the five compared fields, leaving out cetfTypeId, so equal agents always
     * share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(etpsId, agentName, cetfId, mobilePhone);
    }
}
