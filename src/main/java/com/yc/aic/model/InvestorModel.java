package com.yc.aic.model;

import java.io.Serializable;

/**
 * 出资信息中的详细投资人
 */

public class InvestorModel implements Serializable {
    /**
     * invtTypeId : 0
     * invtTypeName : string
     * infoInvt : 0
     * actlInvt : 0
     */

    public int invtTypeId;
    /**
     * Amounts here are doubles, unlike the string amounts in AddInvtInfo.
     */
    public String invtTypeName;
    public double infoInvt;
    public double actlInvt;
}
