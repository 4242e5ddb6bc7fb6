package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.Objects;

/**
 * 税种核对页面
 */

public class EtpsSzhy extends BaseModel {

    /**
     * id : 0
     * etpsId : 42d877c7
     * uniScid : string
     * accOrg : string
     * accTaxId : 0
     * accTax : string
     * proLoc : string
     * yieDistrictId : 0
     * yieDistrict : string
     * finaCetfTypeId : 0
     * finaCetfType : string
     * finaCetfId : string
     * finaName : string
     * finaTel : string
     * finaMail : string
     * finaMobile : string
     * frontUrl : string
     * backUrl : string
     * calculattionMethodId : 0
     * calculattionMethod : string
     * appNo : bf6b59f0
     * appId : 0
     */

    public Integer id;
    public String etpsId;
    public String uniScid;
    public String accOrg;
    public Integer accTaxId;
    public String accTax;
    public String proLoc;
    public Integer yieDistrictId;
    public String yieDistrict;
    public Integer finaCetfTypeId;
    public String finaCetfType;
    public String finaCetfId;
    public String finaName;
    public String finaTel;
    public String finaMail;
    public String finaMobile;
    public String frontUrl;
    public String backUrl;
    public Integer calculattionMethodId;
    public String calculattionMethod;
    public String appNo;
    public Integer appId;



    /**
     * Empty only when all finance person data is blank: name, id number, mobile and mail empty,
     * and the type id null or at most 0. Tax, district and image fields do not count.
     */
    public boolean isEmtpy() {
        return TextUtils.isEmpty(finaName)
                && (finaCetfTypeId == null || finaCetfTypeId <= 0)
                && TextUtils.isEmpty(finaCetfId)
                && TextUtils.isEmpty(finaMobile)
                && TextUtils.isEmpty(finaMail);
    }

    /**
     * Equal when etpsId and the finance person fields match; id, tax, district and image fields
     * are ignored. Type ids go through ViewHelper.compareInteger. Mail is the one field where null
     * and an empty string match; elsewhere TextUtils.equals treats null and an empty string as
     * different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EtpsSzhy that = (EtpsSzhy) o;
        // 邮箱都为空时视为相同
        return TextUtils.equals(etpsId, that.etpsId) &&
                TextUtils.equals(finaName, that.finaName) &&
                ViewHelper.compareInteger(finaCetfTypeId, that.finaCetfTypeId) &&
                TextUtils.equals(finaCetfId, that.finaCetfId) &&
                TextUtils.equals(finaMobile, that.finaMobile) &&
                (TextUtils.isEmpty(finaMail) && TextUtils.isEmpty(that.finaMail) || TextUtils.equals(finaMail, that.finaMail));

    }

    @Override
    public int hashCode() {
        return Objects.hash(etpsId, finaName, finaCetfId, finaMobile);
    }

}
