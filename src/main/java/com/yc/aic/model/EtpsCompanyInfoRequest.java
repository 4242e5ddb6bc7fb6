/*
 * Carries business and company type strings plus application, enterprise and user ids.
 */
package com.yc.aic.model;

public class EtpsCompanyInfoRequest {
    public String businessType;
    public String companyType;
    public int appId;
    public String etpsId;
    public int id;
    public int realUserId;
}
