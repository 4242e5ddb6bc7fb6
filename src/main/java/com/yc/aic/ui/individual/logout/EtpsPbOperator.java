/*
 * Holds an operator's personal and contact details as public fields; sex, nation, cerType,
 * polstand and occstBeApp each pair a text field with an int Id field that reads 0 when unset.
 */
package com.yc.aic.ui.individual.logout;

import com.yc.aic.model.BaseModel;

public class EtpsPbOperator extends BaseModel{
    public String postalCode;
    public String nation;
    public String cerType;
    public int sexId;
    public String operArea;
    public String tel;
    public int polstandId;
    public String pripId;
    public String occstBeApp;
    public String polstand;
    public String name;
    public int cerTypeId;
    public String natDate;
    public String dom;
    public String sex;
    public String v;
    public int nationId;
    public String sextFromnode;
    public int occstBeAppId;
    public String cerNo;
}
