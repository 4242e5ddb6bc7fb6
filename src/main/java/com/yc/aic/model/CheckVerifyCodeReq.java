package com.yc.aic.model;

/**
 * primarykey carries the enterprise name. type is "1" or "2" as text.
 */
public class CheckVerifyCodeReq extends BaseModel {

    /**
     * 企业名称
     */
    public String primarykey;
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 手机短信验证码
     */
    public String verifyCode;
    /**
     * 验证码类型 1企业自主申报 2外商投资申报
     */
    public String type;
}
