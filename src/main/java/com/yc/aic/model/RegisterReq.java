/*
 * Registration request with SMS code, phone number and password.
 */
package com.yc.aic.model;

public class RegisterReq extends BaseModel {
    public String token;//验证码
    public String phone;
    public String password;
}
