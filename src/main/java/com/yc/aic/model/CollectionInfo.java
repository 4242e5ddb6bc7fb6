/*
 * Gathers meeting and appointment details for one application: meeting place and time, the host,
 * convener and appointing parties, funding amounts and voting or election percentages. Amounts use
 * mixed types, actualto and shouldto as int but notto as String, so any arithmetic across them
 * needs a conversion first. Primitive fields default to 0 and Strings to null until set, so an
 * unset amount reads as zero.
 */
package com.yc.aic.model;

/**
 * Being a BaseModel it is serializable; the double percentage fields have no range check, so any
 * value given is kept as is.
 */
public class CollectionInfo extends BaseModel {
    /**
     * 申请id
     */
    public int appId;
    /**
     * id
     */
    public int id;
    /**
     * 开会地点
     */
    public String meetingaddr;
    /**
     * 开会时间
     */
    public String meetingdate;
    /**
     * currency实际到资
     */
    public int actualto;
    /**
     * 委托人
     */
    public String attorney;
    /**
     * 主持人
     */
    public String compere;
    /**
     * 委托人
     */
    public String consignor;
    /**
     * 召集人
     */
    public String convener;
    /**
     * shouldto应到资金
     */
    public int shouldto;
    /**
     * 监事人员
     */
    public String staffsupervisor;
    /**
     * unstaffsupervisoroffice非职工监事职位
     */
    public int unstaffsupervisoroffice;
    /**
     * chairmanappoint董事长委派人
     */
    public String chairmanappoint;
    /**
     * chairmanappointed董事长被委派人
     */
    public String chairmanappointed;
    /**
     * chairmanpercent股权比
     */
    public double chairmanpercent;
    /**
     * deputychairmanappoint副董事长委派人
     */
    public String deputychairmanappoint;
    /**
     * deputychairmanappointed副董事长被委派人
     */
    public String deputychairmanappointed;
    /**
     * deputychairmanpercent副董事比
     */
    public double deputychairmanpercent;
    /**
     * directorappoint董事会委派人
     */
    public String directorappoint;
    /**
     * directorappointed董事会被委派人
     */
    public String directorappointed;
    /**
     * execdirectorappoint执行董事委派
     */
    public String execdirectorappoint;
    /**
     * execdirectorappointed执行董事被委派
     */
    public String execdirectorappointed;
    /**
     * managerpercent经理选举
     */
    public double managerpercent;
    /**
     * supervisorappoint监事委派
     */
    public String supervisorappoint;
    /**
     * supervisorappointed监事受委派
     */
    public String supervisorappointed;
    /**
     * supervisorchairman监事会主席单位
     */
    public String supervisorchairman;
    /**
     * supervisorchairmanpercent监事会主席选举占比
     */
    public double supervisorchairmanpercent;
    /**
     * unstaffsupervisor非职工人员
     */
    public String unstaffsupervisor;
    /**
     * votepercent有表决权的股权占比
     */
    public double votepercent;
    /**
     * notto未到资金
     */
    public String notto;
    /**
     * oss存储类型
     */
    public String ossType;
    /**
     * Free-form string with no validation; any value, including null, is kept as given.
     */
    public String writCompanyType;

}
