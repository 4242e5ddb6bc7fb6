/*
 * Enterprise member record with public fields for personal, identity, contact, position and date
 * data, several held both as text and as an Integer id (for example sexId and sexIdId). Equality
 * checks fifteen of these fields in a fixed order and stops at the first mismatch. The hash uses
 * etpsId, personName, birthdate and cetfId, which equals also checks, so equal members always hash
 * alike.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.Objects;

public class EtpsMember extends BaseModel {
    public Integer id;
    public String appNo;

    public Integer appId;

    public Integer memberId;

    public String etpsId;

    public String personName;

    public Integer sexIdId;

    public String sexId;

    public String civilFlag;

    public String memberType;

    public Integer nationIdId;

    public String nationId;

    public String cetfType;

    public Integer cetfTypeId;

    public String cetfId;

    public String provinceId;

    public String address;

    public String postcode;

    public String mobilePhone;

    public String telphone;

    public String mail;

    public Integer genIdId;

    public String genId;

    public String position;

    public Integer positionId;

    public String startDate;

    public String endDate;

    public Integer age;

    public Integer nationalityIdId;

    public String nationalityId;

    public String birthdate;

    public String enterDate;

    public Integer educationIdId;
    public String deligateNo;
    public Integer backgroundIdId;
    public String bedoreOccstInfo;
    public Integer offhNum;

    public String educationId;

    public String backgroundId;
    public Integer memberTypeId;
    public String accreditName;
    public String frontUrl;
    public String backUrl;
    public String positionIdName;
    public String leaderSign;
    /**
     * Not part of equals or hashCode, so toggling it never changes whether two members compare
     * equal.
     */
    public boolean isChecked;
    /**
     * Treats null and empty as "NO" before comparing, so null, "" and "NO" all match one another,
     * while "YES" against null does not.
     */
    public boolean isLeaderSignEquals(String e1, String e2) {
        return TextUtils.equals(TextUtils.isEmpty(e1) ? "NO" : e1, TextUtils.isEmpty(e2) ? "NO" : e2);
    }

    /**
     * 重写equals方法
     *
     * @param o 对象本身
     * @return true/false
     */
    @Override
    public boolean equals(Object o) {
        // 相同的对象
        if (this == o)
            return true;
        // 为空 或者 类型不匹配
        // getClass() Returns the runtime class of this Object.
        if (o == null || getClass() != o.getClass())
            return false;
        // The getClass check above means o is exactly an EtpsMember, so this cast cannot fail and
        // a subclass instance never equals a parent one.
        EtpsMember user = (EtpsMember) o;
        // Only the fields checked from here on count; fields such as id, appNo, isChecked and the
        // image URLs are ignored, so records that differ only there are equal.
        boolean equals = TextUtils.equals(this.etpsId, user.etpsId);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.personName, user.personName);
        if (!equals) {
            return false;
        }
        equals = ViewHelper.compareInteger(this.sexIdId, user.sexIdId);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.birthdate, user.birthdate);
        if (!equals) {
            return false;
        }
        equals = ViewHelper.compareInteger(this.positionId, user.positionId);
        if (!equals) {
            return false;
        }
        equals = ViewHelper.compareInteger(this.genIdId, user.genIdId);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.accreditName, user.accreditName);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.startDate, user.startDate);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.endDate, user.endDate);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.telphone, user.telphone);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.mobilePhone, user.mobilePhone);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.mail, user.mail);
        if (!equals) {
            return false;
        }
        equals = ViewHelper.compareInteger(this.cetfTypeId, user.cetfTypeId);
        if (!equals) {
            return false;
        }
        equals = TextUtils.equals(this.cetfId, user.cetfId);
        if (!equals) {
            return false;
        }
        // leaderSign goes through isLeaderSignEquals, so a missing sign on one side matches an
        // explicit "NO" on the other.
        equals = isLeaderSignEquals(this.leaderSign, user.leaderSign);
        if (!equals) {
            return false;
        }
        return true;
    }

    /**
     * 重写hasCode方法
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        // Hashes only strings that equals also compares, which keeps it consistent with equals;
        // members that differ only in other checked fields can share a hash.
        return Objects.hash(etpsId, personName, birthdate, cetfId);
    }

}
