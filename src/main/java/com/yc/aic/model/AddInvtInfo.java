package com.yc.aic.model;

/**
 * Amounts and dates are held as strings; invtTypeId is 0 until set.
 */
public class AddInvtInfo extends BaseModel {
    public String invt;
    public String actlDate;
    public String actlInvt;
    public String invtDate;
    public String invtType;
    public int invtTypeId;
    public String invtTypeName;
    public boolean isCptl;
}
