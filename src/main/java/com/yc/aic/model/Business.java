/*
 * Holds one application summary row: number, status, type, company identity, ids and flag strings,
 * serializable as a whole.
 */
package com.yc.aic.model;

import java.io.Serializable;

public class Business implements Serializable {
    /**
     * 申请编号
     */
    public String appNo;
    /**
     * 申请状态
     */
    public String appStatus;
    /**
     * 申请类型 ，设立或者变更
     */
    public String appType;
    /**
     * 申请企业类型
     */
    public String companyType;
    /**
     * 企业id
     */
    public String etpsId;
    /**
     * 申请企业名称
     */
    public String etpsName;
    /**
     * These primitive ints default to 0, which cannot be told apart from a real zero id.
     */
    public int etpsTypeId;
    public int id;
    public String isEnpriseReform;
    public String isSimpleRepeal;
    public String etpsPbType;
    public int registrantId;

}
