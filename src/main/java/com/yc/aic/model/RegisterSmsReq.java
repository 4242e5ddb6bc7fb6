/*
 * Request for an SMS code that carries a phone number and captcha code; the no-argument
 * constructor leaves both null.
 */
package com.yc.aic.model;

/**
 * 发送手机验证码
 */
public class RegisterSmsReq {
    public String phone;
    public String captchaCode;

    public RegisterSmsReq() {
    }

    public RegisterSmsReq(String phone, String captchaCode) {
        this.phone = phone;
        this.captchaCode = captchaCode;
    }
}
