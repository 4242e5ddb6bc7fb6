package com.yc.aic.model;

/**
 * 待办事项 row. scheduleType is "waitSign" or "waitSubmit"; checked and isBatch are set on the
 * client for batch signing and are not sent by the server.
 */
public class ScheduleItem extends BaseModel {
    /**
     * 申请id
     */
    public String appId;
    /**
     * 申请类型 code, see AppType
     */
    public String appType;
    /**
     * 申请企业名称
     */
    public String etpsName;
    /**
     * "PB" for an individual business
     */
    public String etpsPbType;
    public String companyType;
    public String scheduleType;
    /**
     * "NO" when only a verification is needed, not a signature
     */
    public String needSign;
    /**
     * "YES" for a simple deregistration
     */
    public String isSimpleRepeal;
    /**
     * "YES" for the individual part of a company (enterprise reform)
     */
    public String isEnpriseReform;
    public boolean isBatch;
    public boolean checked;

    public String getAppId() {
        return appId;
    }

    public String getEtpsName() {
        return etpsName;
    }
}
