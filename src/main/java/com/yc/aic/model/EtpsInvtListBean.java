/*
 * Holds one contribution record of an investor: subscribed and paid amounts, currencies, dates,
 * source and type. Equality rests on the enterprise, the two dates and amounts, and the
 * contribution type, not on record ids.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import com.yc.aic.helper.ViewHelper;

import java.util.Objects;

public class EtpsInvtListBean extends BaseModel {
    public int id;
    public int appId;
    public String appNo;
    public String etpsId;
    public String actlCrncy;
    public int actlCrncyId;
    public String actlDate;
    public String actlDollar;
    public Double actlInvt;
    public String extendDate;
    public int invtId;
    public String infoCrncy;
    public int infoCrncyId;
    public String infoDate;
    public String infoDollar;
    public Double infoInvt;
    public int investorId;
    public int investorNo;
    public String invtSource;
    public int invtSourceId;
    public String invtTypeName;
    public String invtType;
    public int invtTypeId;
    public String verOrgan;
    public int actlId;
    public boolean isCptl;
    public int periodNum;

    /**
     * Six fields decide equality; ids, currencies and source are ignored, so two records with
     * different ids but the same compared values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        EtpsInvtListBean bean = (EtpsInvtListBean) o;

        return !TextUtils.equals(etpsId, bean.etpsId)
                || !TextUtils.equals(infoDate, bean.infoDate)
                || !ViewHelper.compareDouble(infoInvt, bean.infoInvt)
                || !ViewHelper.compareInteger(invtTypeId, bean.invtTypeId)
                || !TextUtils.equals(actlDate, bean.actlDate)
                || !ViewHelper.compareDouble(actlInvt, bean.actlInvt)
                ? false : true;
    }

    /**
     * infoInvt and actlInvt are compared but not hashed, which still gives equal records equal
     * hashes; the HashSet in EtpsInvestor.isEquals depends on this.
     */
    @Override
    public int hashCode() {
        return Objects.hash(etpsId, infoDate, invtTypeId, actlDate);
    }
}
