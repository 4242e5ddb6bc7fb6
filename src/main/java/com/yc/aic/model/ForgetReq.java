/*
 * Carries identity, phone and new password for a password reset.
 */
package com.yc.aic.model;

/**
 * 忘记密码修改密码请求实体
 */
public class ForgetReq {
    public String name;
    public String idCardNumber;
    public String phone;
    public String password;
}
