package com.yc.aic.model;

/**
 * 公共的部分参数
 */
public class EtpsInfo {
    /**
     * Every field is a string, ids included, so compare them as text.
     */
    public String companyType;
    public String writType;// 变更
    public String etpsId;
    public String pripId;
    public String etpsName;
    public String mobTel;
    public String mobilePhone;
    public String name;
    public String traname;
    public String personName; //登录人信息
}
