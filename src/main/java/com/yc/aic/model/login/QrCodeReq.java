/*
 * Public string fields sent when requesting a QR code.
 */
package com.yc.aic.model.login;

/**
 * 类描述：获取二维码Req请求实体类
 */

public class QrCodeReq {
    public String qrId;
    public String appId;
    public String retType;
    public String qrType;
}
