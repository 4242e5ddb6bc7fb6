/*
 * Public string fields returned for a QR code, including its image, random value, query count and
 * query interval.
 */
package com.yc.aic.model.login;

/**
 * 类描述：二维码返回参数实体类
 */

public class QrCodeResp {
    public String qrId;
    public String qrType;
    public String qrImage;
    public String random;
    public String sysName;
    public String queryCount;
    public String queryInterval;
    public String opertime;
}
