package com.yc.aic.model;

/**
 * Request body identifying a company or an individual business: by registration number (regNo)
 * or pripid together with businessType ("CHANGE", "REPEAL", "CANCEL", "SIMPLE_REPEAL"), or by the
 * id of a stored application.
 */
public class RegNo extends BaseModel {
    /**
     * 注册号/统一社会信用代码
     */
    public String regNo;
    public String businessType;
    public String pripid;
    /**
     * Primitive int, so an unset id is sent as 0.
     */
    public int id;
}
