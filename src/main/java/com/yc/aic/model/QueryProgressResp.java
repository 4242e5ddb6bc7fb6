/*
 * One declaration progress row with enterprise name, application number and type, registration
 * organ, status codes, and several dates and timestamps. All fields are strings except the numeric
 * id.
 */
package com.yc.aic.model;

/**
 * 企业申报返回实体
 */
public class QueryProgressResp {
    public int id;
    public String userId;
    public String etpsName;
    public String webStatusId;
    public String appDate;
    public String appNo;
    public String appType;
    public String regOrgan;
    public String appStatus;
    public String sextSrc;
    public String sextTimestamp;
    public String sExtSrc;
    public String statusDate;
    public String updatedTime;
    public String sExtTimestamp;
    public String createdTime;
}
