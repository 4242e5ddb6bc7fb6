/*
 * Holds the phone number for a verification-code request, null by default.
 */
package com.yc.aic.model;

/**
 * 获取手机验证码实体
 */
public class VerifyCodeReq {
    public String phone;

    public VerifyCodeReq() {
    }

    public VerifyCodeReq(String phone) {
        this.phone = phone;
    }
}
