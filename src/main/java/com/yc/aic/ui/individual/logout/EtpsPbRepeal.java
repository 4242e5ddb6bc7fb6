/*
 * Holds a repeal record as public fields; id and appId are Integer and so may stay null, while
 * repealReasonId is an int that reads 0 when unset.
 */
package com.yc.aic.ui.individual.logout;

import com.yc.aic.model.BaseModel;

public class EtpsPbRepeal extends BaseModel{
    public String pripId;
    public String repealDate;
    public String clearNo;
    public String repealReason;
    public int repealReasonId;
    public String taxFinished;
    public String taxAuth;
    public Integer id;
    public String appNo;
    public String createdTime;
    public String keywords;
    public String etpsId;
    public String remark;
    public String updatedTime;
    public Integer appId;
}
