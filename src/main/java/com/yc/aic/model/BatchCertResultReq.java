/*
 * Carries a boxed application id, which may be null, and an identity card number.
 */
package com.yc.aic.model;

public class BatchCertResultReq extends BaseModel {
    /**
     * 申请id
     */
    public Integer appId;
    /**
     * 身份证号
     */
    public String idCard;

}
