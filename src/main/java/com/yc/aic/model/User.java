/*
 * Account model with identity card details, login credentials, user type, enterprise id, sex,
 * operation flag and captcha code; appNo is an int here.
 */
package com.yc.aic.model;

public class User extends BaseModel {
    public String name;

    public String idCardNumber;

    public String idValidDateBegin;

    public String idValidDateEnd;

    public String phone;

    public String password;

    public int userId;

    public String userType;

    public int appNo;

    public int realUserId;

    public String etpsId;

    public String sex;

    public String operFlag;

    public String captchaCode;
}
