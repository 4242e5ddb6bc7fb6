/*
 * Records one change entry of an enterprise: the item changed, before and after text, change date,
 * count and related ids. With no equals override, instances compare by identity.
 */
package com.yc.aic.model;

public class EtpsChangeItem extends BaseModel {
    public Integer appId;
    public Integer id;
    public String appNo;
    public String changeDate;
    public Integer changeCount;
    public Integer changeId;
    public String changeItemName;
    public String regNo;
    /**
     * 企业名称
     */
    public String etpsName;
    public String changeItemId;
    public String regOrganIdIdName;
    public String establishTime;
    public String title;
    public String beforeInfo;
    public String afterInfo;
    public Integer changeItemIdId;
    public String etpsId;
}
