package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.Objects;

/**
 * 经营范围返回对象实体类
 */
public class EtpsTrd extends BaseModel {


    /**
     * id : 0
     * etpsId : 42d877c7
     * industryPhyId : 0
     * industryPhy : string
     * trdType : string
     * trdTypeId : 0
     * trdScope : string
     * industryCodeId : 0
     * industryCode : string
     * etpsClassId : 0
     * etpsClass : string
     * westCodeId : 0
     * projectTypeId : 0
     * projectType : string
     * wzEntClassId : 0
     * wzEntClass : string
     * wzCodeId : 0
     * wzCode : string
     * appNo : 79353065
     * appId : 0
     * createdTime : 2018-01-03
     * updatedTime : 2018-01-03
     */

    public Integer id;
    public String etpsId;
    public Integer industryPhyId;
    public String industryPhy;
    public String trdType;
    public Integer trdTypeId;
    public String trdScope;
    public Integer industryCodeId;
    public String industryCode;
    /**
     * industryCodeIdName and westCode are not in the sample above.
     */
    public String industryCodeIdName;
    public Integer etpsClassId;
    public String etpsClass;
    public Integer westCodeId;
    public String westCode;
    public Integer projectTypeId;
    public String projectType;
    public Integer wzEntClassId;
    public String wzEntClass;
    public Integer wzCodeId;
    public String wzCode;
    public String appNo;
    public Integer appId;
    public String createdTime;
    public String updatedTime;


    /**
     * Equal when etpsId, the industry, industry code and class ids, and trdScope match; names,
     * codes, project, wz and id fields do not count. TextUtils.equals treats a null and an empty
     * trdScope as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EtpsTrd etpsTrd = (EtpsTrd) o;
        return TextUtils.equals(etpsId, etpsTrd.etpsId) &&
                ViewHelper.compareInteger(industryPhyId, etpsTrd.industryPhyId) &&
                ViewHelper.compareInteger(industryCodeId, etpsTrd.industryCodeId) &&
                ViewHelper.compareInteger(etpsClassId, etpsTrd.etpsClassId) &&
                TextUtils.equals(trdScope, etpsTrd.trdScope);
    }

    @Override
    public int hashCode() {
        return Objects.hash(etpsId, trdScope);
    }

}
