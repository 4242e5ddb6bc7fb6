/*
 * Data for one filing record of an individual business: reason, date, type, count and several
 * filing flags held as strings, with reason and type also held as integer ids.
 */
package com.yc.aic.model.individual;

import com.yc.aic.model.BaseModel;

public class EtpsPbParm extends BaseModel {

    public Integer id;//备案id
    public String parins;//备案原因
    public int parinsId;
    public String parmDate;//备案时间
    public String peId;//经营者id
    public Integer appId;
    public String appNo;//申请编号
    public String etpsId;
    public String operParmFlag;//经营场所备案标志
    public String operParmOrgFlag;//经营方式及范围备案标志
    public String currParmOrgFlag;//(当前)经营场所变更标志
    public Integer numParm;
    public String parmType;//备案类型
    public int parmTypeId;
    /**
     * A real boolean that starts as false, unlike the String flags above.
     */
    public boolean isOpen = false;
}
